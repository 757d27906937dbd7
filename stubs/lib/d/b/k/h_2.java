package d.b.k;

import androidx.appcompat.app.AppCompatActivity;

/** Stand-in for androidx.appcompat.app.AppCompatActivity under its shrunken name. */
public class h_2 extends AppCompatActivity {
}
