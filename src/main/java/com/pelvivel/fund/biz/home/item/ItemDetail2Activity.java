/*
 * Shows one detail page, chosen by a type code, inside the content frame, and passes a private key
 * to the fragment it places there. Callers build the launching Intent with projectItem, which
 * trims the three strings and stores them as extras. initPageView reads the extras back, sets the
 * title, turns the code into an index through getFragment, and swaps in the matching fragment with
 * that key. A code getFragment does not know yields -1, and the frame is left as the layout
 * defines it.
 */
package com.pelvivel.fund.biz.home.item;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.util.Log;
import android.view.View;

import com.valroto.commonlib.base.BaseTitleBarActivity;
import com.valroto.commonlib.util.LogsPrinter;
import com.pelvivel.fund.R;
import com.pelvivel.fund.biz.home.item.fragment.Item00Fragment;
import com.pelvivel.fund.biz.home.item.fragment.Item01Fragment;
import com.pelvivel.fund.biz.home.item.fragment.Item02Fragment;
import com.pelvivel.fund.biz.home.item.fragment.Item03Fragment;
import com.pelvivel.fund.biz.home.item.fragment.Item04Fragment;
import com.pelvivel.fund.biz.home.item.fragment.Item05Fragment;
import com.pelvivel.fund.biz.home.item.fragment.Item06Fragment;
import com.pelvivel.fund.biz.home.item.fragment.Item07Fragment;
import com.pelvivel.fund.biz.home.item.fragment.Item08Fragment;
import com.pelvivel.fund.biz.home.item.fragment.Item09Fragment;
import com.pelvivel.fund.biz.home.item.fragment.Item10Fragment;
import com.pelvivel.fund.biz.home.item.fragment.Item11Fragment;
import com.pelvivel.fund.biz.home.item.fragment.Item12Fragment;
import com.pelvivel.fund.biz.home.item.fragment.Item13Fragment;
import com.pelvivel.fund.biz.home.item.fragment.Item14Fragment;
import com.pelvivel.fund.biz.home.item.fragment.Item15Fragment;
import com.pelvivel.fund.biz.home.item.fragment.Item166Fragment;
import com.pelvivel.fund.biz.home.item.fragment.Item17Fragment;
import com.pelvivel.fund.biz.home.item.fragment.Item18Fragment;
import com.pelvivel.fund.biz.home.item.fragment.Item199Fragment;
import com.pelvivel.fund.biz.home.item.fragment.Item20Fragment;
import com.pelvivel.fund.biz.home.item.fragment.Item21Fragment;
import com.pelvivel.fund.biz.home.item.fragment.Item22Fragment;
import com.pelvivel.fund.biz.home.item.fragment.Item23Fragment;
import com.pelvivel.fund.biz.home.item.fragment.Item30Fragment;
import com.pelvivel.fund.biz.home.item.fragment.Item34Fragment;
import com.pelvivel.fund.biz.home.item.fragment.Item35Fragment;

import java.util.HashMap;

public class ItemDetail2Activity extends BaseTitleBarActivity {

    /**
     * Extras read in initPageView: title goes to the action bar, type selects the fragment, and
     * privateKey is passed to that fragment's newInstance.
     */
    private String title;
    private String type;
    private String privateKey;

    private FragmentManager fragmentManager;


    @Override
    protected int initPageLayoutID() {
        // The layout must contain the f_content_frame container, because initPageView replaces its
        // content.
        return R.layout.activity_item_detail2;
    }

    @Override
    protected void initPageViewListener() {
    }

    @Override
    protected void process(Bundle savedInstanceState) {

    }

    /**
     * Builds the Intent that opens this screen. All three arguments must be non-null, since trim
     * is called on each one. The stored values carry no leading or trailing spaces; for example, "
     * 05 " is stored as "05". The toString call on the trimmed String returns the same text.
     */
    public static Intent projectItem(Context context, String privateKey, String type, String title) {
        Intent intent = new Intent(context, ItemDetail2Activity.class);
        intent.putExtra("privateKey", privateKey.trim().toString());
        intent.putExtra("type", type.trim().toString());
        intent.putExtra("title", title.trim().toString());
        LogsPrinter.debugError("________item_detail=" + title + "," + privateKey + "," + type + ",");
        return intent;
    }

    private View.OnClickListener leftClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

        }
    };
    private View.OnClickListener RightClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

        }
    };

    private HashMap<String, Integer> getMaps() {
        HashMap<String, Integer> maps = new HashMap<>();
        maps.put("00", 0);
        maps.put("01", 1);
        maps.put("02", 2);
        maps.put("03", 3);
        maps.put("04", 4);
        maps.put("05", 5);
        maps.put("06", 6);
        maps.put("07", 7);
        maps.put("08", 8);
        maps.put("09", 9);
        maps.put("10", 10);
        maps.put("11", 11);
        maps.put("12", 12);
        maps.put("13", 13);
        maps.put("14", 14);
        maps.put("15", 15);
        maps.put("16", 16);
        maps.put("17", 17);
        maps.put("18", 18);
        maps.put("19", 19);
        maps.put("20", 20);
        maps.put("21", 21);
        maps.put("22", 22);
        maps.put("23", 23);
        maps.put("24", 24);
        maps.put("30", 30);
        return maps;
    }

    /**
     * Turns a type code into the index used by the switch in initPageView, by exact string match.
     * "00" to "24" give 0 to 24, and "30", "34" and "35" give 30, 34 and 35. Any other text gives
     * -1; for example, "7" without its leading zero does not match "07".
     */
    private int getFragment(String item) {
        // -1 marks a code with no page and is returned when no branch matches.
        int back = -1;
        if ("00".equals(item)) {
            back = 0;
        } else if ("01".equals(item)) {
            back = 1;
        } else if ("02".equals(item)) {
            back = 2;
        } else if ("03".equals(item)) {
            back = 3;
        } else if ("04".equals(item)) {
            back = 4;
        } else if ("05".equals(item)) {
            back = 5;
        } else if ("06".equals(item)) {
            back = 6;
        } else if ("07".equals(item)) {
            back = 7;
        } else if ("08".equals(item)) {
            back = 8;
        } else if ("09".equals(item)) {
            back = 9;
        } else if ("10".equals(item)) {
            back = 10;
        } else if ("11".equals(item)) {
            back = 11;
        } else if ("12".equals(item)) {
            back = 12;
        } else if ("13".equals(item)) {
            back = 13;
        } else if ("14".equals(item)) {
            back = 14;
        } else if ("15".equals(item)) {
            back = 15;
        } else if ("16".equals(item)) {
            back = 16;
        } else if ("17".equals(item)) {
            back = 17;
        } else if ("18".equals(item)) {
            back = 18;
        } else if ("19".equals(item)) {
            back = 19;
        } else if ("20".equals(item)) {
            back = 20;
        } else if ("21".equals(item)) {
            back = 21;
        } else if ("22".equals(item)) {
            back = 22;
        } else if ("23".equals(item)) {
            back = 23;
        } else if ("24".equals(item)) {
            back = 24;
        } else if ("30".equals(item)) {
            back = 30;
        } else if ("34".equals(item)) {
            back = 34;
        } else if ("35".equals(item)){
            back = 35;
        }

        return back;
    }

    @Override
    protected void initPageView() {
        getSupportActionBar1().showBackIcon();
        Intent intent = getIntent();
        // type must be among the extras, because it is trimmed below without a null check. A
        // missing title or privateKey is passed on as null.
        if (intent != null) {
            privateKey = intent.getStringExtra("privateKey");
            type = intent.getStringExtra("type");
            title = intent.getStringExtra("title");
        }
        LogsPrinter.debugError("________" + privateKey + "," + type + "," + title);
        Log.e("===initPageView: ", "________" + privateKey + "," + type + "," + title);
        getSupportActionBar1().setTitle(title);

        fragmentManager = getSupportFragmentManager();
        // The code is trimmed again here, so a value placed in the Intent without projectItem
        // still matches; for example, "03 " becomes "03" and maps to 3.
        int index = getFragment(type.trim());
        // An index of -1 skips the switch entirely, so no fragment transaction is made.
        if (index > -1) {
            // Each case replaces the frame's content with the fragment whose number matches the
            // index, created with privateKey; index 16 uses Item166Fragment and index 19 uses
            // Item199Fragment. replace removes any fragment already in the frame. No back-stack
            // entry is added, so Back leaves the activity rather than returning to a previous
            // page. commit schedules the change instead of running it at once.
            switch (index) {
                case 0:
                    fragmentManager.beginTransaction().replace(R.id.f_content_frame, Item00Fragment.newInstance(privateKey)).commit();
                    break;
                case 1:
                    fragmentManager.beginTransaction().replace(R.id.f_content_frame, Item01Fragment.newInstance(privateKey)).commit();
                    break;
                case 2:
                    fragmentManager.beginTransaction().replace(R.id.f_content_frame, Item02Fragment.newInstance(privateKey)).commit();
                    break;
                case 3:
                    fragmentManager.beginTransaction().replace(R.id.f_content_frame, Item03Fragment.newInstance(privateKey)).commit();
                    break;
                case 4:
                    fragmentManager.beginTransaction().replace(R.id.f_content_frame, Item04Fragment.newInstance(privateKey)).commit();
                    break;
                case 5:
                    fragmentManager.beginTransaction().replace(R.id.f_content_frame, Item05Fragment.newInstance(privateKey)).commit();
                    break;
                case 6:
                    fragmentManager.beginTransaction().replace(R.id.f_content_frame, Item06Fragment.newInstance(privateKey)).commit();
                    break;
                case 7:
                    fragmentManager.beginTransaction().replace(R.id.f_content_frame, Item07Fragment.newInstance(privateKey)).commit();
                    break;
                case 8:
                    fragmentManager.beginTransaction().replace(R.id.f_content_frame, Item08Fragment.newInstance(privateKey)).commit();
                    break;
                case 9:
                    fragmentManager.beginTransaction().replace(R.id.f_content_frame, Item09Fragment.newInstance(privateKey)).commit();
                    break;
                case 10:
                    fragmentManager.beginTransaction().replace(R.id.f_content_frame, Item10Fragment.newInstance(privateKey)).commit();
                    break;
                case 11:
                    fragmentManager.beginTransaction().replace(R.id.f_content_frame, Item11Fragment.newInstance(privateKey)).commit();
                    break;
                case 12:
                    fragmentManager.beginTransaction().replace(R.id.f_content_frame, Item12Fragment.newInstance(privateKey)).commit();
                    break;
                case 13:
                    fragmentManager.beginTransaction().replace(R.id.f_content_frame, Item13Fragment.newInstance(privateKey)).commit();
                    break;
                case 14:
                    fragmentManager.beginTransaction().replace(R.id.f_content_frame, Item14Fragment.newInstance(privateKey)).commit();
                    break;
                case 15:
                    fragmentManager.beginTransaction().replace(R.id.f_content_frame, Item15Fragment.newInstance(privateKey)).commit();
                    break;
                case 16:
                    fragmentManager.beginTransaction().replace(R.id.f_content_frame, Item166Fragment.newInstance(privateKey)).commit();
                    break;
                case 17:
                    fragmentManager.beginTransaction().replace(R.id.f_content_frame, Item17Fragment.newInstance(privateKey)).commit();
                    break;
                case 18:
                    fragmentManager.beginTransaction().replace(R.id.f_content_frame, Item18Fragment.newInstance(privateKey)).commit();
                    break;
                case 19:
                    fragmentManager.beginTransaction().replace(R.id.f_content_frame, Item199Fragment.newInstance(privateKey)).commit();
                    break;
                case 20:
                    fragmentManager.beginTransaction().replace(R.id.f_content_frame, Item20Fragment.newInstance(privateKey)).commit();
                    break;
                case 21:
                    fragmentManager.beginTransaction().replace(R.id.f_content_frame, Item21Fragment.newInstance(privateKey)).commit();
                    break;
                case 22:
                    fragmentManager.beginTransaction().replace(R.id.f_content_frame, Item22Fragment.newInstance(privateKey)).commit();
                    break;
                case 23:
                    fragmentManager.beginTransaction().replace(R.id.f_content_frame, Item23Fragment.newInstance(privateKey)).commit();
                    break;
                case 30:
                    fragmentManager.beginTransaction().replace(R.id.f_content_frame, Item30Fragment.newInstance(privateKey)).commit();
                    break;
                case 34:
                    fragmentManager.beginTransaction().replace(R.id.f_content_frame, Item34Fragment.newInstance(privateKey)).commit();
                    break;
                case 35:
                    fragmentManager.beginTransaction().replace(R.id.f_content_frame, Item35Fragment.newInstance(privateKey)).commit();
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Keep the super call: FragmentActivity uses it to pass results on to a fragment that
        // started an activity for a result. This override itself only logs the request and result
        // codes.
        super.onActivityResult(requestCode, resultCode, data);
        LogsPrinter.debugError("______>>=" + requestCode + "," + resultCode);
    }
}
