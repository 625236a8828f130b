/*
 * Lists every entry by date and title, and opens the read screen for a tapped row. The adapter
 * starts with no cursor. onResume swaps in a fresh query each time the screen returns, so edits
 * and deletions made on other screens appear. onDestroy releases the cursor before closing the
 * helper.
 */
package no.galnelia.diary;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;

public class EntryList extends DiaryOptions {
    private DataHelper dh;
    private SimpleCursorAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.entrylist);
        this.dh = new DataHelper(this);
        ListView lv = findViewById(R.id.a_list);
        String[] from = {"date", "title"};
        // Flags 0 turns off automatic requery, so the list only changes when onResume swaps the
        // cursor. Each row's _id becomes the id that the click listener receives.
        this.adapter = new SimpleCursorAdapter(this, R.layout.entries_row, null, from, new int[]{R.id.date, R.id.title}, 0);
        lv.setAdapter(this.adapter);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(EntryList.this, ReadEntry.class);
                // id is the row's _id from the adapter, not its position in the list.
                intent.putExtra("EntryID", id);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // changeCursor closes the previous cursor, so after each resume only the newest one is
        // open.
        this.adapter.changeCursor(this.dh.getAllEntries());
    }

    @Override
    protected void onDestroy() {
        // Closes the last cursor while the database is still open, before the helper is closed.
        this.adapter.changeCursor(null);
        this.dh.close();
        super.onDestroy();
    }
}
