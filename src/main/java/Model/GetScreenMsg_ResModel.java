/*
 * Holds a MESSAGE and STATUS pair from a JSON reply, both returned unparsed as strings.
 */
package Model;

import com.google.gson.annotations.SerializedName;

public class GetScreenMsg_ResModel extends BaseModel
{
	@SerializedName("MESSAGE")
	private String message;

	@SerializedName("STATUS")
	private String status;

	public String getMessage()
	{
		return message;
	}

	public String getStatus()
	{
		return status;
	}
}
