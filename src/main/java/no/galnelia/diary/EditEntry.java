/*
 * Screen that edits one entry's title and body. onCreate reads the id passed as the "EntryID"
 * extra and loads that row into the two text fields. SaveEntry writes the fields back and finishes
 * the screen. The helper stays open for the activity's life and is closed in onDestroy.
 */
package no.galnelia.diary;

import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

public class EditEntry extends DiaryOptions {
    private DataHelper dh;
    private long EntryID;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.edit);
        // An intent without extras makes this throw. A missing "EntryID" key gives 0.
        this.EntryID = getIntent().getExtras().getLong("EntryID");
        this.dh = new DataHelper(this);
        Cursor entry = this.dh.getEntry(this.EntryID);
        // Reading the columns below needs the row to exist; with no matching row, getString
        // throws.
        entry.moveToFirst();
        ((TextView) findViewById(R.id.entry_title)).setText(entry.getString(entry.getColumnIndexOrThrow("title")));
        ((TextView) findViewById(R.id.entry_body)).setText(entry.getString(entry.getColumnIndexOrThrow("body")));
        entry.close();
    }

    public void SaveEntry(View view) {
        String etitle = ((TextView) findViewById(R.id.entry_title)).getText().toString();
        String ebody = ((TextView) findViewById(R.id.entry_body)).getText().toString();
        // Saves whatever text the fields show, including empty text.
        this.dh.update(this.EntryID, etitle, ebody);
        finish();
    }

    @Override
    protected void onDestroy() {
        this.dh.close();
        super.onDestroy();
    }
}
