/*
 * Holds one parsed reply: the "responce" flag, an optional message, and data.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

public final class ApiResult {
   @SerializedName("responce")
    public Boolean success;
   @SerializedName("message")
   public String message;
   public String data;

}
