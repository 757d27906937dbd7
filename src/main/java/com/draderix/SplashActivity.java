/*
 * Launch screen that decides where to go and then finishes itself. It decrypts the stored user_id,
 * wipes the "RestaurantLoginPrefs" file when that id is "1", then reads the isLogin flag through
 * StringCipher and starts MainActivity, after BaseActivity.init, or LoginActivity.
 */
package com.draderix;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import app.BaseActivity;

import app.security.StringCipher;

import com.draderix.ui.home.MainActivity;
import com.draderix.ui.login.LoginActivity;

import androidx.appcompat.app.AppCompatActivity;

/**
 * SplashActivity opens the main or the login screen any time app is opened
 */
final public class SplashActivity extends AppCompatActivity {

    @Override
    public void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SharedPreferences sharedPreferences=getSharedPreferences("RestaurantLoginPrefs", Context.MODE_PRIVATE);
        // Kept empty if decrypt throws ClassCastException, which skips the wipe below.
        String user_id = "";
        try {
            user_id= StringCipher.decrypt("YOUR_PREFS_ENCRYPTION_KEY", sharedPreferences.getString("user_id", ""));
        }catch (ClassCastException e) {
            // stored value is not a string; keep the empty id
        }
        if ("1".equals(user_id)) {
            sharedPreferences = getSharedPreferences("RestaurantLoginPrefs", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.clear();
            // commit writes synchronously, so every key is gone from disk before the StringCipher
            // below opens the same prefs name.
            editor.commit();
        }
        StringCipher cipher=new StringCipher(this, "RestaurantLoginPrefs", "YOUR_PREFS_ENCRYPTION_KEY");
        boolean isLogin=cipher.getBoolean("isLogin",false);

        if(isLogin){
            BaseActivity.init(this);
            Intent intent = new Intent(this, MainActivity.class);
            startActivity(intent);
            // finish removes the splash from the back stack, so Back does not return to it.
            finish();
        }else {
            Intent loginIntent=new Intent(this, LoginActivity.class);
            startActivity(loginIntent);
            finish();
        }
    }
}
