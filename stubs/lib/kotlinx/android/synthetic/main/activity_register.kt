// Stand-in for the Kotlin Android Extensions' synthetic view properties of activity_register:
// each is the view of that id, looked up with findViewById.
package kotlinx.android.synthetic.main.activity_register

import android.app.Activity
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.Spinner
import com.mymenu.R

val Activity.sv_register: ScrollView get() = findViewById(R.id.sv_register)
val Activity.sp_register_plan: Spinner get() = findViewById(R.id.sp_register_plan)
val Activity.et_register_user_name: EditText get() = findViewById(R.id.et_register_user_name)
val Activity.et_register_password: EditText get() = findViewById(R.id.et_register_password)
val Activity.et_register_full_name: EditText get() = findViewById(R.id.et_register_full_name)
val Activity.et_register_email: EditText get() = findViewById(R.id.et_register_email)
val Activity.et_register_phone: EditText get() = findViewById(R.id.et_register_phone)
val Activity.iv_register_whatsapp: ImageView get() = findViewById(R.id.iv_register_whatsapp)
val Activity.btn_register: Button get() = findViewById(R.id.btn_register)
