/*
 * Holds the children-lock password and the security questions offered alongside it, all as static
 * state. Questions come from the children-mode service and are cached in passwordQuestions;
 * non-empty results are also saved as JSON in preferences. When the service fails or returns
 * nothing, the saved JSON is used instead, or four built-in questions if none is saved.
 * pickQuestion hands out one question at a time, loading first when the cache is empty and
 * avoiding the index it picked last. Saving the password also switches the child time limit and
 * posts a settings event.
 */
package app.children.password;

import com.google.gson.reflect.TypeToken;
import com.wellavex.provider.dal.net.http.entity.children.PasswordQuestion;
import com.wellavex.provider.dal.prefs.SpUtil;
import com.wellavex.provider.support.bridge.compat.subscriber.RxCompatException;
import com.wellavex.provider.support.usage.XPair;
import com.tv.wellavex.TV_application;
import com.tv.wellavex.ui.children.ParentSettingActivity;

import app.util.function.ValueConsumer;
import app.util.function.VoidAction;
import app.device.util.StringUtils2;
import app.data.rx.RxTransformers;
import app.data.rx.CompatNextObserver;
import app.json.GsonProvider;
import app.zip.collection.CollectionUtils;
import app.quatafen.ChildTimeLimit;
import app.child.type.SettingTypeHolder;
import app.event.EventBus;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public final class ChildPassword {
  /**
   * Stays null until a load fills it; pickQuestion treats null and empty alike and triggers a
   * fetch.
   */
  public static List<PasswordQuestion> passwordQuestions = null;
  /**
   * Index of the last question handed out, or -1 before any pick; -1 matches no real index, so the
   * first pick may land anywhere.
   */
  public static int selectedIndex = -1;

  public static int getSelectedIndex() {
    return selectedIndex;
  }

  public static List getPasswordQuestions() {
    return passwordQuestions;
  }

  public static List getQuestions() {
    return loadPasswordQuestions();
  }

  // Cached questions from preferences, or the built-in defaults when none are stored.
  public static List<PasswordQuestion> loadPasswordQuestions() {
    String json = SpUtil.getString(SpUtil.SpKey.SP_KEY_PASSWORD_QUESTION, "");
    if (!StringUtils2.isEmpty(json)) {
      // Only this branch stores into passwordQuestions. The defaults below are returned without
      // caching, as a new list on every call.
      passwordQuestions = (List)GsonProvider.getPlainGson().fromJson(json, (new TypeToken<List<PasswordQuestion>>() {
      }).getType());
      return passwordQuestions;
    } else {
      ArrayList<PasswordQuestion> defaults = new ArrayList<>();
      defaults.add(new PasswordQuestion("1", "我国农历中有多少个节气？", "24"));
      defaults.add(new PasswordQuestion("2", "中国第一颗原子弹引爆是哪一年？", "1964"));
      defaults.add(new PasswordQuestion("3", "未满多少岁的儿童不准在道路上骑自行车？", "12"));
      defaults.add(new PasswordQuestion("4", "“戊戌变法”持续了几天？", "103"));
      return defaults;
    }
  }

  // Builds a two-digit addition or subtraction; key is the question, value the answer.
  public static XPair<String, String> createMathQuestion() {
    int dotIndex;
    StringBuilder format;
    XPair pair = new XPair();
     // base is 10, so both operands are drawn from 0..99 and then lifted into 10..99, giving
     // two-digit numbers; a draw of 7 becomes 17.
     int base = (int)Math.pow(10.0D, 1.0D);
     int first = (new Random()).nextInt(10 * base);
     int second = (new Random()).nextInt(10 * base);
     if (first < base) {
         first += base;
     }

     if (second < base) {
         second += base;
     }

     // Picks addition or subtraction with equal chance. The addition builder is filled by the
     // shared code after the else block.
     if ((new Random()).nextBoolean()) {
         dotIndex = first + second;
         format = new StringBuilder();
     }
     else {
         // Subtracting the smaller from the larger keeps the answer non-negative. With first 17
         // and second 42 the key is "42-17=" and the value "25"; equal operands give 0.
         if (first > second) {
             dotIndex = first - second;
             format = new StringBuilder();
             format.append(first);
             format.append("-");
             format.append(second);
             format.append("=");
             pair.key = format.toString();
         }
         else {
             dotIndex = second - first;
             format = new StringBuilder();
             format.append(second);
             format.append("-");
             format.append(first);
             format.append("=");
             pair.key = format.toString();
         }
         pair.value = String.valueOf(dotIndex);
         return pair;
     }

     format.append(first);
     format.append("+");
     format.append(second);
     format.append("=");
     pair.key = format.toString();
     pair.value = String.valueOf(dotIndex);
     return pair;

  }

  public static String getChildPassword() {
    return SpUtil.getString(SpUtil.SpKey.SP_KEY_CHILD_PASSWORD, "");
  }

  /**
   * Passes its arguments straight through, so i is the index to avoid and maxIndex is the list
   * size.
   */
  public static int pickDifferentIndex(int i, int maxIndex) {
      return pickRandomIndex(i, maxIndex);
  }

  public static void pickQuestion(final ValueConsumer<PasswordQuestion> consumer) {
    // If the cache is null or empty, picking waits for the load. The consumer then runs inside the
    // load callback, on the scheduler from RxTransformers.dbScheduler().
    if (CollectionUtils.isEmpty(passwordQuestions)) {
      loadQuestionsFromServer(new VoidAction() {
        @Override
        public void call() {
          setSelectedIndex(ChildPassword.pickDifferentIndex(getSelectedIndex(), getPasswordQuestions().size()));
          consumer.accept((PasswordQuestion)CollectionUtils.getOrNull(ChildPassword.getPasswordQuestions(), ChildPassword.getSelectedIndex()));
        }
      });
    } else {
      selectedIndex = pickRandomIndex(selectedIndex, passwordQuestions.size());
      consumer.accept(CollectionUtils.getOrNull(passwordQuestions, selectedIndex));
    }

  }

  // Random index below the size that differs from the previous one, or 0 for at most one item.
  public static int pickRandomIndex(int maxIndex, int l) {
    // With zero or one item there is nothing to alternate between, so 0 is returned even for an
    // empty list.
    if (l <= 1) {
      return 0;
    } else {
      // Redraws until the result differs from the index to avoid. With size 4 and index 2 avoided,
      // each draw hits 2 with chance 1/4. An avoided index of -1 or one outside the range never
      // matches, so the first draw stands.
      int index = (new Random()).nextInt(l);
      if (index == maxIndex) {
        index = pickRandomIndex(maxIndex, l);
      }

      return index;
    }
  }

  public static void loadQuestionsFromServer(final VoidAction voidAction) {
    TV_application.getInstance().component.provideChildrenModeService().loadPasswordQuestions().observeOn(RxTransformers.dbScheduler()).subscribe(new CompatNextObserver<List<PasswordQuestion>>() {
      @Override
      public void onCompatError(RxCompatException error) {
        super.onCompatError(error);
        // On error, the fallback prefers previously saved JSON over the built-in list, and the
        // callback still runs so pickQuestion can finish.
        ChildPassword.setPasswordQuestions(ChildPassword.getQuestions());
        if (voidAction != null) {
          voidAction.call();
        }

      }

      @Override
      public void onCompatSubscribe(Disposable disposable) {
      }

      @Override
      public void onCompatNext(List<PasswordQuestion> questions) {
        // Only a non-empty server list is saved and cached, so an empty reply leaves any earlier
        // saved questions in effect.
        if (CollectionUtils.isEmpty(questions)) {
          ChildPassword.setPasswordQuestions(ChildPassword.getQuestions());
          if (voidAction != null) {
            voidAction.call();
          }
        } else {
          SpUtil.putString(SpUtil.SpKey.SP_KEY_PASSWORD_QUESTION, GsonProvider.getPlainGson().toJson(questions));
          ChildPassword.setPasswordQuestions(questions);
          if (voidAction != null) {
            voidAction.call();
          }

        }
      }
    });
  }

  public static void saveChildPassword(String password) {
    SpUtil.putString(SpUtil.SpKey.SP_KEY_CHILD_PASSWORD, password);
    // A non-empty password turns the time limit on and the empty string turns it off. Calling
    // equals on the argument means a null password throws before the limit or the event is
    // updated.
    ChildTimeLimit.Companion.setEnabled(password.equals("") ^ true);
    // Posted after both updates, tagged with the CHILDREN_LOCK setting type.
    EventBus.getInstance().post(new SettingTypeHolder(ParentSettingActivity.Type.CHILDREN_LOCK));
  }

  public static int setSelectedIndex(int selectedIndex) {
    ChildPassword.selectedIndex = selectedIndex;
    return selectedIndex;
  }

  /**
   * Replaces the shared cache seen by every later pickQuestion call.
   */
  public static List setPasswordQuestions(List passwordQuestions) {
    ChildPassword.passwordQuestions = passwordQuestions;
    return passwordQuestions;
  }

  public static boolean verifyPassword(String password) {
    // Reads the stored password from preferences on each call and compares the two through
    // StringUtils2.equalsSafe.
    return StringUtils2.equalsSafe(getChildPassword(), password);
  }
}
