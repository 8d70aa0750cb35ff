/*
 * Copies the CNAB occurrence logs of each payment return onto the return's title, creating the
 * title's log list when it has none.
 */
package mentorcore.service.impl.financeiro.utility;

import com.touchcomp.basementor.model.vo.LogTituloCnab;

import java.util.ArrayList;
import java.util.List;

import mentorcore.service.impl.financeiro.cnabnovo.model.RetornoPagamentoCnab;

public class UtilityPagamentoCnab {

    /**
     * Adds to each title found in the return file the CNAB occurrences logged for it.
     */
    public static void setLogsIntoTituloPagamento(List<RetornoPagamentoCnab> retornos) {
        if (retornos == null) {
            return;
        }
        for (RetornoPagamentoCnab r : retornos) {
            // A return without a title or without logs adds nothing, and a null list of returns is
            // skipped rather than failing.
            if (r.getTitulo() == null || r.getLogs() == null) {
                continue;
            }
            if (r.getTitulo().getLogTituloCnab() == null) {
                r.getTitulo().setLogTituloCnab(new ArrayList<LogTituloCnab>());
            }
            for (LogTituloCnab log : r.getLogs()) {
                // This check uses LogTituloCnab equality, so applying the same return again does
                // not add a log the title already holds.
                if (!r.getTitulo().getLogTituloCnab().contains(log)) {
                    r.getTitulo().getLogTituloCnab().add(log);
                }
            }
        }
    }
}
