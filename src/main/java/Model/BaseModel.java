/*
 * Parent of every model here: makes them Serializable and adds a public raw ArrayList with a
 * setter and getter.
 */
package Model;

import java.io.Serializable;
import java.util.ArrayList;

public class BaseModel implements Serializable {

    public ArrayList list;

    public void setList(ArrayList list) {
        this.list = list;
    }

    public ArrayList getList() {
        return list;
    }
}
