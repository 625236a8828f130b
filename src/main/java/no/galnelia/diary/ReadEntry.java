/*
 * Shows one diary entry, picked by the long "EntryID" intent extra, as a one-row list bound to the
 * readentry layout. A long press on the row opens a context menu whose delete, edit and share
 * actions act on that row's id. The DataHelper is closed in onStop and recreated in onRestart, and
 * onDestroy closes both it and the entry cursor.
 */
package no.galnelia.diary;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;

public class ReadEntry extends DiaryOptions {
    private DataHelper dh;
    private Cursor eCursor;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.read_main);
        Intent i = getIntent();
        long EntryID = i.getExtras().getLong("EntryID");
        this.dh = new DataHelper(this);
        ListView lv = findViewById(R.id.a_list);
        registerForContextMenu(lv);
        this.eCursor = this.dh.getEntry(EntryID);
        String[] from = {"date", "title", "body"};
        // The column names match the view ids by position, so date goes to R.id.date, title to
        // R.id.title and body to R.id.entry; a cursor adapter also needs an "_id" column, whose
        // value becomes the row id passed to the context menu.
        SimpleCursorAdapter entry = new SimpleCursorAdapter(this, R.layout.readentry, this.eCursor, from, new int[]{R.id.date, R.id.title, R.id.entry});
        lv.setAdapter(entry);
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        getMenuInflater().inflate(R.menu.entry_cmenu, menu);
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
        switch (item.getItemId()) {
            case R.id.delete_entry:
                deleteEntry(info.id);
                return true;
            case R.id.edit_entry:
                editEntry(info.id);
                return true;
            case R.id.share_entry:
                shareEntry(info.id);
                return true;
            default:
                return super.onContextItemSelected(item);
        }
    }

    private void editEntry(long EntryID) {
        Intent intent = new Intent(this, EditEntry.class);
        intent.putExtra("EntryID", EntryID);
        startActivity(intent);
        // Finishing means that coming back from the editor does not land on this screen still
        // showing the old text.
        finish();
    }

    private void deleteEntry(long id) {
        String entryID = Long.toString(id);
        this.dh.deleteEntry(entryID);
        this.dh.close();
        finish();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Recreated because onStop closed the previous helper; without this, a delete after
        // returning to the screen would use a closed helper.
        this.dh = new DataHelper(this);
    }

    @Override
    protected void onStop() {
        this.dh.close();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        this.dh.close();
        this.eCursor.close();
        super.onDestroy();
    }
}
