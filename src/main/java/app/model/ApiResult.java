package app.model;

import a.e.b.b0.b_2;

public final class ApiResult {
   @b_2("responce")
    public Boolean success;
   @b_2("message")
   public String message;
   public String data;

}
