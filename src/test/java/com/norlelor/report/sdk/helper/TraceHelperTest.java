package com.norlelor.report.sdk.helper;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class TraceHelperTest {

    @Test
    public void aTraceWithChineseTextComesBackWhole() throws Exception {
        StringBuilder trace = new StringBuilder("ab");
        for (int i = 0; i < 700; i++) {
            trace.append('中');
        }
        File file = File.createTempFile("traces", ".txt");
        file.deleteOnExit();
        Files.write(file.toPath(), trace.toString().getBytes(StandardCharsets.UTF_8));

        String read = TraceHelper.cmdExecute(new String[]{"cat", file.getAbsolutePath()}, null);

        assertEquals(trace.toString(), read);
    }
}
