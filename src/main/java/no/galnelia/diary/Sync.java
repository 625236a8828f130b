/*
 * Logs in to a remote sync service with a username and password, then uploads every local diary
 * entry and deletes each one locally once the server accepts it. Credentials can be remembered in
 * the "DiaryPrefs" preferences and are put back into the form on start. The login and the uploads
 * run on a separate thread, which reports back through two handlers: eHandler puts status or error
 * text into the error view and pHandler changes the progress dialog message.
 */
package no.galnelia.diary;

import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.util.Linkify;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import java.util.HashMap;
import java.util.regex.Pattern;

public class Sync extends DiaryOptions {
    public static final String PREFS_NAME = "DiaryPrefs";
    /**
     * The key string is "FALSE" while the value stored under it is "TRUE", read back with default
     * "false"; Boolean.parseBoolean ignores case, so a saved "TRUE" ticks the box.
     */
    private static final String PREF_CHECKED = "FALSE";
    private static final String PREF_PASSWORD = "password";
    private static final String PREF_USERNAME = "username";
    private DataHelper dh;
    TextView error;
    Button ok;
    private ProgressDialog pd;
    EditText pw;
    String rememberlogin;
    String storeit;
    EditText un;
    /**
     * Created in a field initializer, so it is bound to the looper of the thread that constructs
     * the activity, which lets the worker thread change views through it.
     */
    protected Handler eHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            String text = (String) msg.obj;
            Pattern pattern = Pattern.compile("www.notebook-sync.example/resend/");
            Sync.this.error.setText(text);
            Linkify.addLinks(Sync.this.error, pattern, "http://");
        }
    };
    protected Handler pHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            CharSequence text = (CharSequence) msg.obj;
            Sync.this.pd.setMessage(text);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sync);
        CheckBox remember = findViewById(R.id.rememberlogin);
        SharedPreferences pref = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
        String username = pref.getString(PREF_USERNAME, "");
        String passwordshare = pref.getString(PREF_PASSWORD, "");
        String checkedshare = pref.getString(PREF_CHECKED, "false");
        this.ok = findViewById(R.id.btn_login);
        loadAds();
        this.un = findViewById(R.id.et_un);
        this.un.setText(username);
        this.pw = findViewById(R.id.et_pw);
        this.pw.setText(passwordshare);
        boolean checked = Boolean.parseBoolean(checkedshare);
        remember.setChecked(checked);
        this.error = findViewById(R.id.tv_error);
        this.error.setText(R.string.sync_intro);
        Pattern pattern = Pattern.compile("www.notebook-sync.example/create/");
        Linkify.addLinks(this.error, pattern, "http://");
        this.ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HashMap<String, String> postParameters = new HashMap<>();
                postParameters.put("username", Sync.this.un.getText().toString());
                postParameters.put(Sync.PREF_PASSWORD, Sync.this.pw.getText().toString());
                if (remember.isChecked()) {
                    postParameters.put("savelogin", "TRUE");
                    SharedPreferences settings = Sync.this.getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
                    SharedPreferences.Editor editor = settings.edit();
                    editor.putString(Sync.PREF_USERNAME, Sync.this.un.getText().toString()).putString(Sync.PREF_PASSWORD, Sync.this.pw.getText().toString()).putString(Sync.PREF_CHECKED, "TRUE");
                    editor.apply();
                } else if (!remember.isChecked()) {
                    postParameters.put("savelogin", "FALSE");
                    SharedPreferences settings = Sync.this.getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
                    settings.edit().clear().apply();
                }
                Sync.this.CheckLogin(postParameters);
            }
        });
    }

    private void CheckLogin(HashMap<String, String> postParameters) {
        // The dialog can be cancelled by the user, but cancelling does not stop the worker thread
        // started below.
        this.pd = ProgressDialog.show(this, "", getResources().getString(R.string.sync_logging_in), false, true);
        new Thread(new Runnable() {
            @Override
            public void run() {
                String email = Sync.this.un.getText().toString();
                String pass = Sync.this.pw.getText().toString();
                try {
                    CustomHttpClient ChT = new CustomHttpClient();
                    String response = ChT.executeHttpPost("https://app.notebook-sync.example/login/", postParameters);
                    // All whitespace is removed before comparing, so a reply such as "1\n" still
                    // counts as "1".
                    String res = response.replaceAll("\\s+", "");
                    if (res.equals("1")) {
                        // The upload runs on this same worker thread, so the dialog stays up until
                        // every entry has been handled.
                        Sync.this.UploadEntries(email, pass);
                    } else if (res.equals("2")) {
                        Sync.this.updateE(Sync.this.getString(R.string.sync_incorrect_email));
                    } else {
                        Sync.this.updateE(Sync.this.getString(R.string.sync_incorrect_email_pass));
                    }
                } catch (Exception e) {
                    Sync.this.updateE(Sync.this.getString(R.string.sync_couldnt_login));
                }
                // Reached on every path, including after an exception, so the dialog always
                // closes.
                Sync.this.pd.dismiss();
            }
        }).start();
    }

    public void updateE(String text) {
        Message msg = this.eHandler.obtainMessage();
        msg.obj = text;
        this.eHandler.sendMessage(msg);
    }

    public void updateP(String text) {
        Message msg = this.pHandler.obtainMessage();
        msg.obj = text;
        this.pHandler.sendMessage(msg);
    }

    public void UploadEntries(String email, String pass) {
        DataHelper dh = new DataHelper(this);
        Cursor entries = dh.getAllEntries();
        entries.moveToFirst();
        updateP(getString(R.string.sync_uploading_pleasewait));
        boolean synced = true;
        while (!entries.isAfterLast()) {
            // Columns are read by index: 0 is the id, 2 the date, 3 the title and 4 the body.
            String id = entries.getString(0);
            String date = entries.getString(2);
            String title = entries.getString(3);
            String body = entries.getString(4);
            // Rows with neither title nor body are deleted locally without being sent.
            if (title == null && body == null) {
                DeleteEntry(id);
                entries.moveToNext();
            } else {
                // The non-short-circuit &= still calls uploadEntry for each later row after a
                // failure; if, say, the second of three fails, synced ends false, so only that
                // row's own error text is shown and not the success message.
                synced &= uploadEntry(id, email, pass, date, title, body);
                updateP(getString(R.string.sync_uploaded_entry) + " " + id + " " + getString(R.string.please_wait));
                entries.moveToNext();
            }
        }
        entries.close();
        dh.close();
        if (synced) {
            updateE(getString(R.string.sync_success));
        }
    }

    public boolean uploadEntry(String id, String email, String pass, String date, String title, String body) {
        HashMap<String, String> postParameters = new HashMap<>();
        postParameters.put("username", email);
        postParameters.put(PREF_PASSWORD, pass);
        postParameters.put("date", date);
        postParameters.put("title", title);
        postParameters.put("body", body);
        try {
            CustomHttpClient ChT = new CustomHttpClient();
            String response = ChT.executeHttpPost("https://app.notebook-sync.example/sync/", postParameters);
            String res = response.replaceAll("\\s+", "");
            // "1" means the server stored the entry, so the local copy is removed; "0" is shown as
            // a login problem, and any other reply is shown with the raw code appended.
            if (res.equals("1")) {
                DeleteEntry(id);
                return true;
            } else if (res.equals("0")) {
                updateE(getString(R.string.sync_login_problem) + " (" + res + ")");
            } else {
                updateE(getString(R.string.sync_something_wrong) + " (" + res + ")");
            }
        } catch (Exception e) {
            updateE(getString(R.string.sync_could_not_upload) + id);
        }
        return false;
    }

    public void DownloadEntries() {
    }

    /**
     * Called for each accepted or empty entry while UploadEntries still holds its own open helper
     * and cursor over the same entries.
     */
    public void DeleteEntry(String id) {
        this.dh = new DataHelper(this);
        this.dh.deleteEntry(id);
        this.dh.close();
    }
}
