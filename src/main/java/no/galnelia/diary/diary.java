/*
 * Shows the start screen with a custom title bar and buttons that open the writing screen, the
 * entry list or the sync screen. The list and sync screens open only when the database reports at
 * least one entry; otherwise a toast near the top says why nothing happened.
 */
package no.galnelia.diary;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Toast;

public class diary extends DiaryOptions {
    private DataHelper dh;
    int versionCode = 32;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must be called before setContentView, so the custom title is
        // requested first and whether it was granted is passed to doTitlebar.
        boolean customTitleSupported = requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
        setContentView(R.layout.main);
        doTitlebar(customTitleSupported);
        Log.w("Title", "Started..");
    }

    public void myOptions(View v) {
        openOptionsMenu();
    }

    @Override
    public void showStuff(String stuff) {
        Toast toast = Toast.makeText(getApplicationContext(), stuff, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.TOP, 0, 150);
        toast.show();
    }

    public void writeScreen(View view) {
        Intent intent = new Intent(this, Write.class);
        startActivity(intent);
    }

    public void entriesScreen(View view) {
        this.dh = new DataHelper(this);
        String nume = this.dh.GetNumentries();
        // GetNumentries gives the count as text, so it is parsed before the zero check.
        int numEntries = Integer.parseInt(nume);
        if (numEntries == 0) {
            showStuff("No entries. Nothing to show. Write something first.");
            this.dh.close();
            return;
        }
        this.dh.close();
        Intent intent = new Intent(this, EntryList.class);
        startActivity(intent);
    }

    public void Sync(View view) {
        this.dh = new DataHelper(this);
        String nume = this.dh.GetNumentries();
        this.dh.close();
        int numEntries = Integer.parseInt(nume);
        if (numEntries == 0) {
            showStuff("No entries. Nothing to sync. Write something first.");
            return;
        }
        Intent intent = new Intent(this, Sync.class);
        startActivity(intent);
    }
}
