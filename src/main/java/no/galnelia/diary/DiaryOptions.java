/*
 * Base activity that the diary screens extend for shared helpers and the options menu. Subclasses
 * use showStuff for short toasts, and doTitlebar and loadAds once their window and layout are set.
 * shareEntry sends one stored entry to another app. The menu opens the Write or Sync screen.
 */
package no.galnelia.diary;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class DiaryOptions extends Activity {

    public void showStuff(String stuff) {
        Toast toast = Toast.makeText(this, stuff, Toast.LENGTH_SHORT);
        toast.show();
    }

    /**
     * The flag should be the result of requesting FEATURE_CUSTOM_TITLE before setContentView. When
     * it is false, the default title is kept.
     */
    public void doTitlebar(boolean customTitleSupported) {
        if (customTitleSupported) {
            getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.titlebar);
        }
    }

    public void loadAds() {
        // The current layout must contain an R.id.adView view, or findViewById returns null here.
        AdView adView = findViewById(R.id.adView);
        adView.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Copies the entry's title and body into a text/plain ACTION_SEND as subject and text. The
     * helper can be closed before the chooser starts because the strings are already copied.
     * createChooser lets the user pick the target app each time.
     */
    public void shareEntry(long id) {
        DataHelper dh = new DataHelper(this);
        Cursor entry = dh.getEntry(id);
        entry.moveToFirst();
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_SUBJECT, entry.getString(entry.getColumnIndexOrThrow("title")));
        send.putExtra(Intent.EXTRA_TEXT, entry.getString(entry.getColumnIndexOrThrow("body")));
        dh.close();
        startActivity(Intent.createChooser(send, getString(R.string.share_entry)));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_menu, menu);
        // Returning the superclass result, which is true for Activity, keeps the inflated menu
        // shown.
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Items not handled here go to the superclass, which returns false for them.
        switch (item.getItemId()) {
            case R.id.options_write:
                startActivity(new Intent(this, Write.class));
                return true;
            case R.id.options_sync:
                startActivity(new Intent(this, Sync.class));
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
