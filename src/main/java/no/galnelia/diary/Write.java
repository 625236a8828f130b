/*
 * Saves a new diary entry from the title and body fields, stamped with the current local time as
 * "yyyy-MM-dd HH:mm:ss", then opens the entry list and closes itself. An entry with both fields
 * empty is refused with a short toast.
 */
package no.galnelia.diary;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import java.text.SimpleDateFormat;
import java.util.Date;

public class Write extends DiaryOptions {
    private DataHelper dh;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.write);
    }

    public void SaveEntry(View view) {
        TextView entry_title = findViewById(R.id.entry_title);
        TextView entry_body = findViewById(R.id.entry_body);
        String edate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        String etitle = entry_title.getText().toString();
        String ebody = entry_body.getText().toString();
        Log.d("Length", "body:" + ebody.length() + " etitle: " + etitle.length());
        // Whichever field is empty takes the other's text, so a body "Hi" with an empty title is
        // saved with title and body both "Hi"; etitle stays empty only when both fields are empty.
        if (ebody.isEmpty()) {
            ebody = etitle;
        } else if (etitle.isEmpty()) {
            etitle = ebody;
        }
        if (!etitle.isEmpty()) {
            Log.d("Saving", "saving " + etitle + " l:" + etitle.length());
            this.dh = new DataHelper(this);
            this.dh.insert(edate, etitle, ebody);
            this.dh.close();
            Intent intent = new Intent(this, EntryList.class);
            startActivity(intent);
            finish();
            return;
        }
        Log.d("Saving", "Not saving. it's empty");
        showStuff("empty entry");
    }

    @Override
    public void showStuff(String string) {
        Toast toast = Toast.makeText(this, string, Toast.LENGTH_SHORT);
        toast.show();
    }
}
