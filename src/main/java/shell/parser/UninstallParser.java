/*
 * Only the first output line decides the result. Lines starting with neither "Success" nor
 * "Failure" leave isSuccess false but still become the result.
 */
package shell.parser;

import android.text.TextUtils;

import java.util.List;

import shell.bean.UninstallBean;

public class UninstallParser extends OutputParser<UninstallBean> {
    @Override
    public UninstallBean parse(List<String> strings) {
        UninstallBean uninstallBean = new UninstallBean();
        if(null!=strings&& !strings.isEmpty()) {

            // Later lines are ignored.
            String message = strings.get(0);
            if(!TextUtils.isEmpty(message)){

                if(message.startsWith("Success")){
                    uninstallBean.setSuccess(true);
                }else  if(message.startsWith("Failure")){
                    uninstallBean.setSuccess(false);
                }
                uninstallBean.setResult(message);
            }
        }

        return uninstallBean;

    }
}
