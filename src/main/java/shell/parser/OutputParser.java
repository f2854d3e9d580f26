package shell.parser;

import java.util.List;

/*
 * 结果解析器 规范 shell 命令 执行后的结果
 */
public abstract class OutputParser<T> {
    /**
     * CommandTask calls this only with a non-empty list.
     */
    public abstract T parse(List<String> outputs);
}
