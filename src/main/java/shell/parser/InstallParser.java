/*
 * Scans every output line, so later lines override earlier ones. Callers in CommandTask pass only
 * a non-empty list.
 */
package shell.parser;

import shell.bean.InstallBean;

import java.util.List;

/*
 * 安装结果的解析器
 * pm install -r 80x25/test1.apk
 * pkg: /data/local/tmp/80x25/test1.apk
 * Success
 */
public class InstallParser extends OutputParser<InstallBean> {
    @Override
    public InstallBean parse(List<String> strings) {
        InstallBean installBean = new InstallBean();
        for (String str : strings) {
            if (str.startsWith("Success")) {
                installBean.setSuccess(true);
            } else if(str.startsWith("Failure")) {
                // Keeps the text after "Failure". For example, "Failure [INSTALL_FAILED_X]" gives
                // " [INSTALL_FAILED_X]" with its leading space.
                installBean.setFailureMessage(str.split("Failure")[1]);
            }else if(str.contains("pkg:")) {
                // "pkg: /data/local/tmp/a/test.apk" gives "test.apk". With several pkg lines, the
                // last one wins.
                String[] arr = str.split("/");
                String filename = arr[arr.length - 1];
                installBean.setApkFileName(filename);
            }
        }
        return installBean;
    }
}
