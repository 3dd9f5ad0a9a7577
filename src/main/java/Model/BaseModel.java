package Model;

import java.io.Serializable;
import java.util.ArrayList;

public class BaseModel implements Serializable {

    public ArrayList list;
}
