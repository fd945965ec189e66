/*
 * Turns action requests from the screen showing a push message into Android operations, all run
 * against one Activity held through a weak reference and one push-info object set at construction.
 * Each public method first checks that the Activity is still reachable and returns quietly if it
 * is not. Single actions start an activity by class name or by intent action, open a URL, show a
 * toast or post text. Compound actions chain steps in a fixed order: report a numeric action code,
 * optionally handle the rich content, then optionally finish the Activity. Every message text the
 * class uses comes from the static table z, filled once at class load.
 */
package cn.jpush.android.b.a;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import cn.jpush.android.api.m;
import cn.jpush.android.data.l;
import cn.jpush.android.data.p;
import cn.jpush.android.data.y;
import cn.jpush.android.service.PushService;
import cn.jpush.android.service.ServiceInterface;
import cn.jpush.android.util.ai;
import cn.jpush.android.util.x;

import java.lang.ref.WeakReference;

/**
 * JPush 通知Action 分发处理类
 */
public final class f {

    /**
     * Weak, so holding this handler never keeps a finished Activity alive; every caller must check
     * get() for null.
     */
    private final WeakReference<Activity> a_3;
    /**
     * Push-info entity shared by the send-message, rich-content and in-app steps; c(String) may
     * fill empty fields on it.
     */
    private final cn.jpush.android.data.d b;

    /**
     * The cast fails with ClassCastException unless context is an Activity.
     */
    public f(Context context, cn.jpush.android.data.d pushInfo) {
        this.a_3 = new WeakReference<Activity>((Activity) context);
        this.b = pushInfo;
    }

    /**
     * Parses the action code and hands it, with the entity's c field and the Activity, to
     * ServiceInterface.a; a null or non-numeric value such as "abc" falls back to 1100, while "42"
     * sends 42. The Activity may be null here, since this method does not check it.
     */
    private void f(String actionSendMsg) {
        int actionCode;
        try {
            actionCode = Integer.parseInt(actionSendMsg);
        } catch (Exception e) {
            new StringBuilder(z[16]).append(actionSendMsg).toString();
            x.f();
            actionCode = 1100;
        }

        ServiceInterface.a(this.b.c, actionCode, this.a_3.get());
    }

    /**
     * Finishes the Activity only if it is still reachable.
     */
    public final void a() {
        if (this.a_3.get() != null) {
            x.c();
            this.a_3.get().finish();
        }
    }

    public final void a(String actionMessage) {
        Context context = a_3.get();
        if (context == null) {
            return;
        }
        cn.jpush.android.util.a.b(context, z[3], actionMessage);
    }

    /**
     * Starts an activity found by fully qualified class name, passing actionParams as a string
     * extra under z[11].
     */
    public final void a(String actionStartActivity, String actionParams) {
        new StringBuilder(z[14]).append(actionStartActivity).toString();
        x.c();

        // An empty name is only logged and the method goes on; Class.forName("") then throws and
        // the catch below returns.
        if ((ai.a(actionStartActivity))) {
            x.e(z[13], z[12]);
        }

        Context context = a_3.get();
        if (context == null) {
            return;
        }

        Class<?> activityClass;
        try {
            activityClass = Class.forName(actionStartActivity);
        } catch (Exception e) {
            x.e(z[13], z[10]);
            return;
        }

        if (activityClass != null) {
            Intent intent = new Intent(context, activityClass);
            intent.putExtra(z[11], actionParams);
            // NEW_TASK lets the start work even when the context is not used as a task root.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    /**
     * Shows text through util a.a with a value derived from the notification id; a non-numeric id
     * such as "x" becomes 0, "7" stays 7.
     */
    public final void a(String actionTitle, String actionContent, String actionNId) {
        int nId;
        try {
            nId = Integer.parseInt(actionNId);
        } catch (Exception e) {
            new StringBuilder(z[7]).append(actionNId).toString();
            x.c();
            nId = 0;
        }

        if (a_3.get() == null) {
            return;
        }

        new StringBuilder(z[6]).append(actionTitle).append(z[8]).append(actionContent).toString();
        x.c();

        cn.jpush.android.util.a.a(a_3.get(), actionTitle, actionContent, m.a(nId));
    }

    /**
     * Failures while opening the URL are caught and logged, so a bad URL never escapes this
     * method.
     */
    public final void b(String urlStr) {
        Context context = a_3.get();
        if (context == null) {
            return;
        }

        try {
            cn.jpush.android.util.a.h(context, urlStr);
        } catch (Exception e) {
            x.e(z[13], z[19]);
        }
    }

    /**
     * Builds an implicit intent whose category is this app's package, so only activities declaring
     * that category match; a missing target throws and is logged with the action name.
     */
    public final void b(String actionName, String actionParameter) {
        Context context = a_3.get();
        if (context == null) {
            return;
        }

        try {
            Intent intent = new Intent(actionName);
            intent.addCategory(context.getPackageName());
            intent.putExtra(z[17], actionParameter);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            x.e(z[13], new StringBuilder(z[18]).append(actionName).toString());
        }
    }

    /**
     * Sends the action code first, then reads both flags; Boolean.parseBoolean yields true only
     * for "true" in any case, and null gives false.
     */
    public final void b(String actionSendMsg, String actionFinish, String actionDeleteRich) {
        if (a_3.get() == null) {
            return;
        }

        new StringBuilder(z[0]).append(actionSendMsg).append(z[1]).append(actionFinish).append(z[2]).append(actionDeleteRich).toString();
        x.c();

        f(actionSendMsg);

        boolean isFinish = false;
        boolean isDeleteRich = false;

        try {
            isFinish = Boolean.parseBoolean(actionFinish);
            isDeleteRich = Boolean.parseBoolean(actionDeleteRich);
        } catch (Exception e) {
            // do nothing
        }

        // Rich content is handled before finishing, while the Activity is still reachable.
        if (isDeleteRich) {
            m.a(a_3.get(), b, 0);
        }

        if (isFinish) {
            a_3.get().finish();
        }
    }

    /**
     * Chooses the rich-content path from the entity's kind: for either kind an empty field takes
     * actionCreateRich while a filled one is kept.
     */
    public final void c(String actionCreateRich) {
        if (a_3.get() == null) {
            return;
        }

        new StringBuilder(z[5]).append(actionCreateRich).toString();
        x.c();

        Context context = a_3.get();
        cn.jpush.android.data.d entity = this.b;
        if (entity.a()) {
            l firstTypeEntity = (l) entity;
            if (TextUtils.isEmpty(firstTypeEntity.ac)) {
                firstTypeEntity.ac = actionCreateRich;
            }
            // When ah is set, util a.e runs, then m.a with 0 and 1, and the method returns without
            // reaching ServiceInterface.a.
            if (!TextUtils.isEmpty(firstTypeEntity.ah)) {
                cn.jpush.android.util.a.e(context, firstTypeEntity.ah);
                m.a(context, firstTypeEntity, 0);
                m.a(context, firstTypeEntity, 1);
                return;
            }
        } else {
            // An entity matching neither a() nor b() is logged with its o field and dropped.
            if (!entity.b()) {
                new StringBuilder(z[4]).append(entity.o).toString();
                x.e();
                return;
            }
            y secondTypeEntity = (y) entity;
            if (TextUtils.isEmpty(secondTypeEntity.W)) {
                secondTypeEntity.W = actionCreateRich;
            }
            // When aa is set, the intent built by util a.a is started directly instead of going to
            // ServiceInterface.a.
            if (!TextUtils.isEmpty(secondTypeEntity.aa)) {
                context.startActivity(cn.jpush.android.util.a.a(context, entity, false));
                return;
            }
        }
        // Reached only when no filled field took an early return above.
        ServiceInterface.a(context, entity);
    }

    /**
     * Order matters: report the code, handle rich content, call m.a with 0, then finish last so
     * the earlier steps still have the Activity.
     */
    public final void c(String actionSendMsg, String actionCreateRich) {
        if (a_3.get() == null) {
            return;
        }

        f(actionSendMsg);
        c(actionCreateRich);

        m.a(a_3.get(), b, 0);

        a_3.get().finish();
    }

    public final void d(String text) {
        if (a_3.get() == null) {
            return;
        }
        new StringBuilder(z[9]).append(text).toString();
        x.c();

        Toast.makeText(a_3.get(), text, Toast.LENGTH_SHORT).show();
    }

    /**
     * Does nothing unless the static flag PushService.b is set, checked before the Activity.
     */
    public final void e(String actionInAppMsgBody) {
        if (PushService.b) {
            new StringBuilder(z[15]).append(actionInAppMsgBody).toString();
            x.c();

            if (a_3.get() == null) {
                return;
            }

            p.a(a_3.get(), actionInAppMsgBody);
        }
    }


    // string resources

    private static final String[] z;

    // decodes the XOR-obfuscated string table
    static {
        // Twenty slots, filled in order s[0] through s[19]; z is assigned only after the last one.
        String[] s = new String[20];
        String l = "";
        // i selects the switch case and k the next slot; starting i at -1 routes the first string
        // to the default case, which writes s[0].
        int i = -1, k = 0;
        outer:
        while (true) {
            char[] c = l.toCharArray();
            int len = c.length;
            int t = 0;
            boolean decoding = len <= 1;

            while (true) {
                if (decoding) {
                    int u = t;
                    while (true) {
                        // Each character is XORed with one of five keys chosen by its position
                        // modulo 5, one character per pass until t reaches len.
                        c[t] = (char) (c[t] ^ (u % 5 != 0 ? u % 5 != 1 ? u % 5 != 2 ? u % 5 != 3 ? 0x12 : 0x7c : 0x6e : 0x5d : 0x02));
                        ++u;
                        if (len != 0) {
                            break;
                        }
                        t = len;
                    }
                    t = u;
                    decoding = false;
                    continue;
                }

                if (len > t) {
                    decoding = true;
                    continue;
                }
                break;
            }
            l = new String(c).intern();
            // Each case stores the finished string at k, clears l for the next string and advances
            // i and k by one; case 18 writes s[19], publishes z and ends the outer loop.
            switch (i) {
                case 0:
                    s[k] = l;
                    l = "";
                    i = 1;
                    k = 2;
                    break;

                case 1:
                    s[k] = l;
                    l = "";
                    i = 2;
                    k = 3;
                    break;

                case 2:
                    s[k] = l;
                    l = "";
                    i = 3;
                    k = 4;
                    break;

                case 3:
                    s[k] = l;
                    l = "";
                    i = 4;
                    k = 5;
                    break;

                case 4:
                    s[k] = l;
                    l = "";
                    i = 5;
                    k = 6;
                    break;

                case 5:
                    s[k] = l;
                    l = "";
                    i = 6;
                    k = 7;
                    break;

                case 6:
                    s[k] = l;
                    l = "";
                    i = 7;
                    k = 8;
                    break;

                case 7:
                    s[k] = l;
                    l = "";
                    i = 8;
                    k = 9;
                    break;

                case 8:
                    s[k] = l;
                    l = "";
                    i = 9;
                    k = 10;
                    break;

                case 9:
                    s[k] = l;
                    l = "";
                    i = 10;
                    k = 11;
                    break;

                case 10:
                    s[k] = l;
                    l = "";
                    i = 11;
                    k = 12;
                    break;

                case 11:
                    s[k] = l;
                    l = "";
                    i = 12;
                    k = 13;
                    break;

                case 12:
                    s[k] = l;
                    l = "";
                    i = 13;
                    k = 14;
                    break;

                case 13:
                    s[k] = l;
                    l = "";
                    i = 14;
                    k = 15;
                    break;

                case 14:
                    s[k] = l;
                    l = "";
                    i = 15;
                    k = 16;
                    break;

                case 15:
                    s[k] = l;
                    l = "";
                    i = 16;
                    k = 17;
                    break;

                case 16:
                    s[k] = l;
                    l = "";
                    i = 17;
                    k = 18;
                    break;

                case 17:
                    s[k] = l;
                    l = "";
                    i = 18;
                    k = 19;
                    break;

                case 18:
                    s[k] = l;
                    z = s;
                    break outer;

                default:
                    s[k] = l;
                    l = "";
                    i = 0;
                    k = 1;
                    break;
            }
        }
    }
}
