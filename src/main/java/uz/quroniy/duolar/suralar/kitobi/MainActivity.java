/*
 * Shows the titles as a full-screen menu with no title bar and hands the chosen text's number to
 * the reading screen, both in the default shared preferences under contentPrefs and as the content
 * extra of the intent that starts Main2Activity.
 */
package uz.quroniy.duolar.suralar.kitobi;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

public class MainActivity extends Activity implements AdapterView.OnItemClickListener {
    ListView list;
    SharedPreferences prefs;
    SharedPreferences.Editor editor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView(), which otherwise throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_main);
        prefs = PreferenceManager.getDefaultSharedPreferences(this);

        // Список текстов по заголовкам
        list = (ListView) findViewById(R.id.list);
        // Rows follow the titles array in order, so row position 0 is the first title and the
        // click handler's position indexes this array.
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1,
                getResources().getStringArray(R.array.titles)));
        list.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Texts are numbered from 1, so the second title opens "a(2).txt". Main2Activity reads
        // the stored value before the extra, so it is stored first, also for the way back from
        // Main3Activity, which passes no extra.
        String content = String.valueOf(position + 1);
        editor = prefs.edit();
        editor.putString("contentPrefs", content);
        // commit() writes synchronously, so the number is saved before the next screen is started.
        editor.commit();
        // открываем Main2Activity
        Intent intent = new Intent(this, Main2Activity.class);
        intent.putExtra("content", content);
        startActivity(intent);
    }
}
