/*
 * Runs download tasks one at a time on an IntentService worker thread and reports their progress,
 * failure and completion as status-bar notifications. Each incoming intent carries a serialized
 * DownloadTask, which is checked against external storage and cancellation, added to the static
 * downloadQueue and handed to a DownloadWorker together with a DownloadCallback. The static
 * helpers take the service as an argument and build the status and completion notifications; for
 * app packages, completion can also record the archive or start an install. onCreate must run
 * before any notification is built, because it sets notificationManager and the custom layout ids.
 * processQueue can be called with any Context to drain the shared queue and dispatch tasks marked
 * as pending.
 */
package cn.jpush.android.service;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.RemoteViews;

import cn.jpush.android.AppResources;
import cn.jpush.android.api.NotificationHelper;
import cn.jpush.android.data.DownloadRecorder;
import cn.jpush.android.data.DownloadTask;
import cn.jpush.android.data.ExtendedDownloadTask;
import cn.jpush.android.data.InAppMessenger;
import cn.jpush.android.util.ActionUtils;
import cn.jpush.android.util.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.ConcurrentLinkedQueue;

public class DownloadService extends IntentService {
  /**
   * Filled once by the static initializer and indexed by position throughout: an intent extra key,
   * an action, notification texts and resource names.
   */
  static final String[] strings;

  Handler handler = new ProgressHandler(this);
  NotificationManager notificationManager;
  /**
   * Static, so every service instance and every static caller share it; the static initializer
   * creates it after the string table is complete.
   */
  public static ConcurrentLinkedQueue<DownloadTask> downloadQueue;
  private DownloadHandler statusHandler;
  private Notification notification;
  private RemoteViews remoteViews;
  /**
   * Static and created by the first onCreate, so the same Bundle is passed to every DownloadWorker
   * across service instances.
   */
  private static Bundle extras;
  /**
   * The four view ids and layoutId stay 0 until onCreate looks them up; a layoutId of 0 or null
   * makes the progress notification fall back to the standard layout.
   */
  private Integer titleViewId = 0;
  private Integer progressBarId = 0;
  private Integer iconViewId = 0;
  private Integer progressTextId = 0;
  /**
   * Replaced by each handled intent; it holds only the task currently being processed.
   */
  DownloadTask currentTask;
  private Integer layoutId = 0;

  // Decodes the obfuscated string table.
  static {
    // Each pass XORs the characters of encodedData with a key that repeats every five positions,
    // then stores the result at stringIndex and moves to the next slot. The default state fills
    // slot 0 and state 20 fills slot 21, so all 22 slots are written before the array is
    // published.
    String[] decodedStrings = new String[22];
    int stringIndex = 0;
    int decodeState = -1;
    String encodedData = "";
    label:
    for (;;) {
      char[] charArray = encodedData.toCharArray();
      int arrayLength = charArray.length;
      boolean needDecode = arrayLength <= 1;
      int decodedChars = 0;
      while (true) {
        if (!needDecode) {
          if (arrayLength <= decodedChars) {
            String decodedString = new String(charArray).intern();
            switch (decodeState) {
            case 0:
              decodedStrings[stringIndex] = decodedString;
              encodedData = "";
              decodeState = 1;
              stringIndex = 2;
              continue label;
            case 1:
              decodedStrings[stringIndex] = decodedString;
              encodedData = "";
              decodeState = 2;
              stringIndex = 3;
              continue label;
            case 2:
              decodedStrings[stringIndex] = decodedString;
              encodedData = "";
              decodeState = 3;
              stringIndex = 4;
              continue label;
            case 3:
              decodedStrings[stringIndex] = decodedString;
              encodedData = "";
              decodeState = 4;
              stringIndex = 5;
              continue label;
            case 4:
              decodedStrings[stringIndex] = decodedString;
              encodedData = "";
              decodeState = 5;
              stringIndex = 6;
              continue label;
            case 5:
              decodedStrings[stringIndex] = decodedString;
              encodedData = "";
              decodeState = 6;
              stringIndex = 7;
              continue label;
            case 6:
              decodedStrings[stringIndex] = decodedString;
              encodedData = "";
              decodeState = 7;
              stringIndex = 8;
              continue label;
            case 7:
              decodedStrings[stringIndex] = decodedString;
              encodedData = "";
              decodeState = 8;
              stringIndex = 9;
              continue label;
            case 8:
              decodedStrings[stringIndex] = decodedString;
              encodedData = "";
              decodeState = 9;
              stringIndex = 10;
              continue label;
            case 9:
              decodedStrings[stringIndex] = decodedString;
              encodedData = "";
              decodeState = 10;
              stringIndex = 11;
              continue label;
            case 10:
              decodedStrings[stringIndex] = decodedString;
              encodedData = "";
              decodeState = 11;
              stringIndex = 12;
              continue label;
            case 11:
              decodedStrings[stringIndex] = decodedString;
              encodedData = "";
              decodeState = 12;
              stringIndex = 13;
              continue label;
            case 12:
              decodedStrings[stringIndex] = decodedString;
              encodedData = "";
              decodeState = 13;
              stringIndex = 14;
              continue label;
            case 13:
              decodedStrings[stringIndex] = decodedString;
              encodedData = "";
              decodeState = 14;
              stringIndex = 15;
              continue label;
            case 14:
              decodedStrings[stringIndex] = decodedString;
              encodedData = "";
              decodeState = 15;
              stringIndex = 16;
              continue label;
            case 15:
              decodedStrings[stringIndex] = decodedString;
              encodedData = "";
              decodeState = 16;
              stringIndex = 17;
              continue label;
            case 16:
              decodedStrings[stringIndex] = decodedString;
              encodedData = "";
              decodeState = 17;
              stringIndex = 18;
              continue label;
            case 17:
              decodedStrings[stringIndex] = decodedString;
              encodedData = "";
              decodeState = 18;
              stringIndex = 19;
              continue label;
            case 18:
              decodedStrings[stringIndex] = decodedString;
              encodedData = "";
              decodeState = 19;
              stringIndex = 20;
              continue label;
            case 19:
              decodedStrings[stringIndex] = decodedString;
              encodedData = "";
              decodeState = 20;
              stringIndex = 21;
              continue label;
            // Final state: publishes the finished array to strings and creates the shared queue,
            // then leaves the loop.
            case 20:
              decodedStrings[stringIndex] = decodedString;
              strings = decodedStrings;
              downloadQueue = new ConcurrentLinkedQueue<DownloadTask>();
              break label;
            default:
              decodedStrings[stringIndex] = decodedString;
              encodedData = "";
              decodeState = 0;
              stringIndex = 1;
              continue label;
            }
          } else {
            needDecode = true;
          }
        } else {
          int decodedPosition = decodedChars;
          for (;;) {
            char currentChar = charArray[decodedChars];
            char decodedChar;
            // The key depends only on the position modulo 5, so positions 0 and 5 use the same
            // value.
            switch (decodedPosition % 5) {
            case 0:
              decodedChar = 1;
              break;
            case 1:
              decodedChar = 120;
              break;
            case 2:
              decodedChar = 20;
              break;
            case 3:
              decodedChar = 57;
              break;
            default:
              decodedChar = 78;
              break;
            }
            charArray[decodedChars] = (char) (currentChar ^ decodedChar);
            ++decodedPosition;
            if (arrayLength != 0) {
              break;
            }
            decodedChars = arrayLength;
          }
          decodedChars = decodedPosition;
          needDecode = false;
        }
      }
    }
  }

  public DownloadService() {
    // IntentService uses this name for its worker thread.
    super(strings[7]);
  }

  public static void processQueue(final Context context) {
    int queueSize = downloadQueue.size();
    (new StringBuilder(strings[6])).append(queueSize).toString();
    Logger.debug();
    ArrayList activeTasks = new ArrayList();

    // Each task is polled exactly once. Tasks flagged dispatchPending are handed to
    // ServiceInterface.dispatchTask and leave the queue for good.
    for (DownloadTask task = downloadQueue.poll(); task != null; task = downloadQueue
        .poll()) {
      if (task.dispatchPending) {
        (new StringBuilder(strings[5])).append(task.messageId).toString();
        Logger.debug();
        ServiceInterface.dispatchTask(context, task);
      } else {
        Logger.verbose();
        activeTasks.add(task);
      }
    }

    // The remaining tasks are offered back only after the poll loop has finished; offering them
    // inside the loop would let poll return them again and the loop would never end. Their
    // relative order is kept.
    for (Object taskObj : activeTasks) {
      DownloadTask activeTask = (DownloadTask) taskObj;
      downloadQueue.offer(activeTask);
    }
  }

  /**
   * Shows or refreshes the ongoing progress notification under notificationId. Passing 0 for both
   * byte counts, as onHandleIntent does, shows the initial state.
   */
  final void updateProgressNotification(DownloadTask task, int notificationId,
      long downloadedBytes, long totalBytes) {
    // Built only once and then reused, so each later call re-posts the same object under the same
    // id and replaces the notification instead of adding another.
    if (this.notification == null) {
      this.notification = new Notification();
      this.notification.icon = android.R.drawable.stat_sys_download;
      this.notification.when = System.currentTimeMillis();
      this.notification.flags = Notification.FLAG_ONGOING_EVENT;
      this.notification.defaults = Notification.DEFAULT_LIGHTS;
      Intent intent = new Intent();
      PendingIntent contentIntent = PendingIntent.getActivity(
          this.getApplicationContext(), notificationId, intent,
          PendingIntent.FLAG_UPDATE_CURRENT);
      this.notification.contentIntent = contentIntent;
    }

    String title = task.title;
    String contentText = strings[4];
    // Example: 512 of 2048 bytes gives 0.25, so percentage is 25. The number is appended to the
    // text only when totalBytes is positive.
    float percent = (float) downloadedBytes / totalBytes;
    int percentage = (int) (percent * 100.0F);

    if (totalBytes > 0L) {
      contentText = contentText + percentage + "";
    }

    if (this.layoutId != null && this.layoutId.intValue() > 0) {

      // The RemoteViews is created once with the title and icon; later calls change only the
      // percentage text and the progress bar, which has a fixed maximum of 100.
      if (this.remoteViews == null) {
        this.remoteViews = new RemoteViews(this.getPackageName(),
            this.layoutId.intValue());
        this.remoteViews.setTextViewText(this.titleViewId, title);
        this.remoteViews.setImageViewResource(this.iconViewId, AppResources.notificationIcon);
      }

      this.remoteViews.setTextViewText(this.progressTextId,
          percentage + "");

      this.remoteViews.setProgressBar(this.progressBarId, 100, percentage,
          false);

      this.notification.contentView = this.remoteViews;
    } else {
      // Without a custom layout, the text and an empty content intent are set through the standard
      // layout on each call.
      Intent intent = new Intent();
      PendingIntent contentIntent2 = PendingIntent.getActivity(
          this.getApplicationContext(), notificationId, intent,
          PendingIntent.FLAG_UPDATE_CURRENT);

      this.notification.setLatestEventInfo(this, title, contentText,
          contentIntent2);
    }

    this.notificationManager.notify(notificationId, this.notification);
  }

  /**
   * Posts the completion notification. An app download with replaceExisting false routes the tap
   * through PushReceiver with the task attached. Every other case uses the intent built by
   * ActionUtils.
   */
  final void showCompletionNotification(DownloadTask task, boolean replaceExisting) {
    boolean isDownloadCompleted = task.isCompleted();
    Intent notificationIntent;
    boolean viaReceiver;

    if (task.isAppDownload() && !replaceExisting) {
      notificationIntent = new Intent();
      notificationIntent.putExtra(strings[0], task);
      notificationIntent.setClass(this.getApplicationContext(),
          PushReceiver.class);
      notificationIntent.setAction(strings[2]);
      // The text depends on whether the task reports itself completed, and it is written into the
      // task so the notification builder can read it.
      task.contentText = task.isCompleted() ? strings[1]
          : strings[3];
      viaReceiver = true;
    } else {
      notificationIntent = ActionUtils.buildActionIntent(this.getApplicationContext(), task,
          false);
      viaReceiver = false;
    }

    // The second argument is 0 here and 1 for the progress notification in onHandleIntent.
    int notificationId = NotificationHelper.getNotificationId(task, 0);

    Context context = this.getApplicationContext();
    Notification notification = NotificationHelper.buildNotification(context, notificationId,
        notificationIntent, task, isDownloadCompleted, viaReceiver);

    // buildNotification can return null, in which case nothing is posted and only an error is
    // logged.
    if (notification != null) {
      this.notificationManager.notify(notificationId, notification);
    } else {
      Logger.error();
    }
  }

  /**
   * Maps a download status to a notification. Status 1 gives an ongoing notification; 2 and 3 give
   * insistent ones with their own texts; 0 and any other value post nothing. Silent tasks never
   * post.
   */
  static void showStatusNotification(DownloadService service, int notificationId,
      DownloadTask task, int status) {
    if (status == 0) {
      return;
    }
    if (!task.isSilent()) {
      int flags = Notification.FLAG_INSISTENT;
      String contentText;
      if (2 == status) {
        contentText = strings[20];
      } else if (3 == status) {
        contentText = strings[21];
      } else {
        if (1 != status) {
          return;
        }
        contentText = strings[19];
        flags = Notification.FLAG_ONGOING_EVENT;
      }
      String title = task.title;
      Intent intent = new Intent();
      // Tapping the notification restarts the download when the status allows a retry.
      if (DownloadWorker.isRetryable(status)) {
        intent.setClass(service.getApplicationContext(), DownloadService.class);
        // The status is set to -1 before the task is put in the extra. This changes the caller's
        // task object as well.
        task.status = -1;
        intent.putExtra(strings[0], task);
      }
      Notification notification = new Notification();
      notification.icon = android.R.drawable.stat_sys_download_done;
      notification.when = System.currentTimeMillis();
      notification.flags = flags;
      // When the status is not retryable the intent has no component set, so the PendingIntent
      // targets no class.
      PendingIntent contentIntent = PendingIntent.getService(service,
          notificationId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
      notification.setLatestEventInfo(service.getApplicationContext(), title,
          contentText, contentIntent);
      service.notificationManager.notify(notificationId, notification);
    }
  }

  /**
   * Called when a download ends. Silent tasks only run their action. App packages are recorded and
   * may then be notified or installed. Plain files get a completion notification. Anything without
   * a file path is only logged.
   */
  static void onDownloadFinished(DownloadService service, DownloadTask task) {
    if (task.isSilent()) {
      ActionUtils.performAction(service.getApplicationContext(), task);
      return;
    }
    String filePath = task.getFilePath();
    if (task.isAppDownload() && !TextUtils.isEmpty(filePath)) {
      // The cast relies on isAppDownload being true only for ExtendedDownloadTask instances.
      ExtendedDownloadTask appTask = (ExtendedDownloadTask) task;
      String label = appTask.hasLabel ? appTask.label : strings[16];
      PackageInfo packageInfo = null;
      // Reads the package name from the downloaded archive; a parse failure or a null result
      // leaves packageName empty.
      try {
        packageInfo = service.getPackageManager().getPackageArchiveInfo(filePath,
            PackageManager.GET_CONFIGURATIONS);
      } catch (Exception e) {
        Logger.logException();
      }
      String packageName;
      if (packageInfo != null) {
        packageName = packageInfo.packageName;
      } else {
        packageName = "";
      }
      // Falls back to the task's package name when the archive could not be parsed.
      DownloadRecorder.record(service, task,
          TextUtils.isEmpty(packageName) && !TextUtils.isEmpty(appTask.packageName)
              ? appTask.packageName : packageName, label);
      // When no in-app prompt is shown, notifyOnComplete and autoInstall act independently, so
      // both, either or neither may happen.
      if (!InAppMessenger.shouldShow(appTask.promptType, appTask.promptContent,
          service.getApplicationContext())) {
        if (appTask.notifyOnComplete) {
          service.showCompletionNotification(task, false);
        }
        if (appTask.autoInstall) {
          ActionUtils.installPackage(service.getApplicationContext(), filePath);
        }
        if (!appTask.notifyOnComplete && !appTask.autoInstall) {
          Logger.debug();
        }
        return;
      }
      // When the in-app prompt is shown, the completion notification is posted with
      // replaceExisting true, so it uses the ActionUtils intent instead of PushReceiver.
      service.showCompletionNotification(task, true);
    } else {
      // A file download with a path is notified. Any other task type, or an empty path, is only
      // logged.
      if (task.isFileDownload() && !TextUtils.isEmpty(filePath)) {
        service.showCompletionNotification(task, false);
        return;
      }
      (new StringBuilder(strings[17])).append(filePath).toString();
      Logger.debug();
    }
  }

  public static boolean hasPendingDownloads() {
    // True while any task, dispatched or not, is still in the shared queue.
    return downloadQueue.size() > 0;
  }

  @Override
  public void onCreate() {
    Logger.debug();
    super.onCreate();
    // Both the status handler and the notification manager must exist before onHandleIntent runs.
    this.statusHandler = new DownloadHandler(this, this.getApplicationContext());
    this.notificationManager = (NotificationManager) this
        .getSystemService(strings[12]);
    if (extras == null) {
      extras = new Bundle();
    }
    try {
      // Resource lookup happens only while layoutId is still 0, so an id that was already found is
      // not looked up again.
      if (this.layoutId.intValue() == 0) {
        HashMap<String, Integer> hashMap = NotificationHelper
            .getResourceIds(strings[10],
                new String[] { strings[9] });

        if (hashMap.size() > 0) {
          // get returns null when the name is absent. A null layoutId is handled by the null check
          // in updateProgressNotification.
          this.layoutId = hashMap.get(strings[9]);
        }

        HashMap<String, Integer> idMap = NotificationHelper.getResourceIds(strings[15],
            new String[] { strings[11],

            strings[8], strings[14],
                strings[13] });

        if (idMap.size() > 0) {
          this.titleViewId = idMap.get(strings[11]);
          this.progressBarId = idMap.get(strings[8]);
          this.iconViewId = idMap.get(strings[14]);
          this.progressTextId = idMap.get(strings[13]);
        }
      }
    } catch (Exception e) {
      // A failed lookup is only logged, and the ids keep the values they had, so notifications
      // fall back to the standard layout.
      Logger.logException();
    }
  }

  @Override
  public void onDestroy() {
    Logger.debug();
    super.onDestroy();
  }

  @Override
  protected void onHandleIntent(Intent intent) {
    Logger.debug();
    this.currentTask = (DownloadTask) intent.getSerializableExtra(strings[0]);
    if (this.currentTask == null) {
      Logger.warn();
      return;
    }
    String externalStorageState = Environment.getExternalStorageState();
    boolean externalStorageAvailable = externalStorageState
        .equals(strings[18]);

    // When the storage state does not match, message 0 goes to the status handler and the task is
    // neither queued nor started.
    if (!externalStorageAvailable) {
      Logger.warn();
      this.statusHandler.sendEmptyMessage(0);
      return;
    }
    if (this.currentTask.cancelled) {
      Logger.debug();
      return;
    }

    if (this.currentTask.reportOnStart)
      ServiceInterface.reportStatus(this.currentTask.messageId, 1012, this);

    // contains uses equals, so a task that is already queued is not added a second time.
    if (!downloadQueue.contains(this.currentTask)) {
      downloadQueue.offer(this.currentTask);
    }

    // Computed before the task type is checked, so the same id is passed to both the progress
    // notification and the callback.
    int notificationId = NotificationHelper.getNotificationId(this.currentTask, 1);

    DownloadTask task = this.currentTask;
    boolean shouldStartDownload = false;

    // Silent tasks get true directly. For app downloads the flag is true only when an in-app
    // prompt is shown; otherwise the progress notification is posted and the flag then takes the
    // value of isFileDownload.
    if (task.isSilent())
      shouldStartDownload = true;
    else {
      if (task.isAppDownload()) {
        boolean showLandingPage = false;
        ExtendedDownloadTask extendedTask = (ExtendedDownloadTask) task;
        boolean inAppMessenger = InAppMessenger.shouldShow(extendedTask.promptType,
            extendedTask.promptContent, this);

        if (inAppMessenger)
          showLandingPage = true;
        else
          this.updateProgressNotification(task, notificationId, 0L, 0L);

        shouldStartDownload = showLandingPage;
      }

      if (!shouldStartDownload) {
        shouldStartDownload = task.isFileDownload();
      }
    }

    // Lowers the priority of the IntentService worker thread before the download work starts.
    Thread.currentThread().setPriority(Thread.MIN_PRIORITY);
    // The worker receives the task, the shared extras and the callback, which carries the
    // notification id and the flag computed above, plus the value 3000.
    new DownloadWorker(this, this.currentTask, extras,
        new DownloadCallback(this, shouldStartDownload,
            notificationId), 3000);
  }
}
