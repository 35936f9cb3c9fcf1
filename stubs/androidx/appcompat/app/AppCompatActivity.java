// Stand-in for androidx.appcompat's AppCompatActivity (an AAR with its own resources and theme, not
// served here): main, its only subclass, runs on the platform's Activity.
package androidx.appcompat.app;

public class AppCompatActivity extends android.app.Activity {
}
