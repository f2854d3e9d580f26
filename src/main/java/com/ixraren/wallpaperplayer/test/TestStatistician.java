/*
 * Gathers pass, fail and warning statistics while a player runs a test package. It registers
 * itself as a listener on construction. Each program entering INITIALIZING counts as one test, and
 * each ERROR is tallied under a "what/extra" string. Events 100 to 199 are tallied as warnings
 * under a packed integer key. When the package state becomes FREE, a summary is built from these
 * counts and shown in a dialog on the UI thread.
 */
package com.ixraren.wallpaperplayer.test;

import android.app.AlertDialog;

import com.ixraren.base.debug.Dumpable;
import com.ixraren.base.debug.Dumpper;
import com.ixraren.base.debug.Log;
import com.ixraren.base.view.ViewUtils;
import com.ixraren.player.BasePlayer;
import com.ixraren.player.PlayListener;
import com.ixraren.player.core.PlayProgram;
import com.ixraren.player.core.PlayStatus.PackageState;
import com.ixraren.player.core.PlayStatus.ProgramState;

import java.util.Map;
import java.util.TreeMap;

class TestStatistician extends PlayListener implements Dumpable {
    private static final String TAG = "TestStatistician";
    
    static TestStatisticianConfig sConfig = new TestStatisticianConfig();
    
    private BasePlayer mPlayer;
    private int mTotal;
    private int mFailed;
    /**
     * Program index to error kind, ordered by index; a later error at the same index overwrites
     * the earlier one.
     */
    private Map<Integer, String> mFaileds = new TreeMap<Integer, String>();
    /**
     * Error kind to count, ordered by kind string, so the report lists kinds alphabetically.
     */
    private Map<String, Integer> mErrorMap = new TreeMap<String, Integer>();
    private int mWarn;
    /**
     * Program index to packed warning key; only the last warning per index is kept.
     */
    private Map<Integer, Integer> mWarns = new TreeMap<Integer, Integer>();
    /**
     * Packed warning key to count; negative keys, those with negative extra, sort first.
     */
    private Map<Integer, Integer> mWarnMap = new TreeMap<Integer, Integer>();

    TestStatistician(BasePlayer player) {
        mPlayer = player;
        mPlayer.addPlayListener(this, null, null, BasePlayer.FLAG_FIRST_PROVIDER);
    }

    @Override
    public void onPackageStateChanged(PackageState state) {
        switch (state) {
        case FREE:
            // report() creates and shows a dialog, which must happen on the UI thread.
            ViewUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    report();
                }
            });
            break;
        default:
        }
    }

    @Override
    public void onProgramStateChanged(ProgramState state) {
        switch (state) {
        case INITIALIZING:
            // Counts every program that starts, including ones that later fail.
            mTotal++;
            break;
        case ERROR:
            {
                mFailed++;
                String what = mPlayer.getError();
                int extra = mPlayer.getErrorExtra();
                String msg = mPlayer.getErrorMessage();
                String url = getProgram().getProp(PlayProgram.PROP_PLAY_URL);
                // The error string and extra code together, e.g. an extra of -38 gives
                // "<what>/-38".
                String kind = what + "/" + extra;
                Log.e(TAG, "failed, what: " + what + " extra: " + extra + " msg: " + msg + " url: " + url);
    
                Integer count = mErrorMap.get(kind);
                // A first occurrence starts at 1; repeats increment the stored count.
                if (count == null) {
                    count = 1;
                } else {
                    ++count;
                }
                mErrorMap.put(kind, count);
    
                mFaileds.put(getIndex(), kind);
            }
            break;
        default:
        }
    }
    
    @Override
    public void onEvent(int what, int extra) {
        switch (what) {
        default:
            // events in [100, 200) are warnings
            if (what >= 100 && what < 200) {
                ++mWarn;
                
                String key = getProgram().getProp(PlayProgram.PROP_PLAY_URL);
                // pack what and extra into one key, keeping the sign of extra
                int k;
                if (extra >= 0) {
                    // what - 100 goes in the top byte and |extra| in the low 24 bits, and the whole
                    // key is negated when extra is negative. For example, what 101 with extra 3 gives
                    // 16777216 + 3 = 16777219, and extra -3 gives -16777219. The key unpacks
                    // exactly only while |extra| is below 1 << 24.
                    k = (what - 100) << 24 | extra;
                } else {
                    // Packs the magnitude the same way, then negates it so the sign of extra
                    // survives.
                    k = -((what - 100) << 24 | -extra);
                }
                Log.w(TAG, "warn, what: " + what + " extra: " + extra + " url: " + key);
                
                Integer count = mWarnMap.get(k);
                if (count == null) {
                    count = 1;
                } else {
                    ++count;
                }
                mWarnMap.put(k, count);
                
                mWarns.put(getIndex(), k);
            }
            break;
        }
    }
    
    /**
     * Builds the report text. It reverses the warning-key packing: -16777219 negates to 16777219,
     * >> 24 gives 1, so what is 101, and the low 24 bits give 3, printed as 101/-3.
     */
    String sumary() {
        StringBuilder sb = new StringBuilder();
        // Programs in the package, set against mTotal, the number actually tested.
        sb.append("样本总数: " + getPackage().getProgramCount() + "\n");
        sb.append("测试数目: " + mTotal + "\n");
        sb.append("失败数目： " + mFailed + "\n");
        sb.append("错误码分布：\n");
        for (Map.Entry<String, Integer> entry : mErrorMap.entrySet()) {
            sb.append(entry.getKey() + " : " + entry.getValue() + "\n");
        }
        sb.append("警告数目： " + mWarn + "\n");
        sb.append("警告码分布：\n");
        for (Map.Entry<Integer, Integer> entry : mWarnMap.entrySet()) {
            Integer key = entry.getKey();
            if (key >= 0) {
                sb.append("  " + ((key >> 24) + 100) + "/" + (key & 0xffffff) + " : " + entry.getValue() + "\n");
            } else {
                // Undoes the negation before shifting and masking, then restores the minus sign on
                // extra.
                sb.append("  " + ((-key >> 24) + 100) + "/" + -(-key & 0xffffff) + " : " + entry.getValue() + "\n");
            }
        }
        return sb.toString();
    }
    
    void report() {
        // Uses the player's context to build the dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(mPlayer.getContext(), AlertDialog.THEME_TRADITIONAL);
        builder.setMessage(sumary());
        builder.setTitle("自动测试报告");
        builder.create().show();
    }

    @Override
    public void dump(Dumpper dumpper) {
        dumpper.dump("sConfig", sConfig);
        dumpper.dump("mTotal", mTotal);
        dumpper.dump("mFailed", mFailed);
        dumpper.dump("mWarn", mWarn);
        dumpper.dump("mErrorMap", mErrorMap);
        dumpper.dump("mFaileds", mFaileds);
        dumpper.dump("mWarnMap", mWarnMap);
        dumpper.dump("mWarns", mWarns);
    }

}
