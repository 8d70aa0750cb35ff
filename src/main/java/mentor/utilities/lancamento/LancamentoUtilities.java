package mentor.utilities.lancamento;

import mentorcore.exceptions.ExceptionService;

public class LancamentoUtilities {

    private static final String PERIODO_BLOQUEADO = "PERIODO_CONTABIL_BLOQUEADO";

    /**
     * The message for an entry refused by the database because its date lies in a period that an
     * accounting closing blocks: the database's own text of the refusal, when it gives one.
     */
    public static String getPeriodoContabilBloqueado(ExceptionService ex) {
        String msg = "Período contábil bloqueado: existe um encerramento contábil que bloqueia lançamentos nesta data.";
        for (Throwable c = ex; c != null; c = c.getCause() == c ? null : c.getCause()) {
            String m = c.getMessage();
            if (m != null && m.toUpperCase().contains(PERIODO_BLOQUEADO)) {
                String detalhe = m.substring(m.toUpperCase().indexOf(PERIODO_BLOQUEADO) + PERIODO_BLOQUEADO.length())
                        .replaceAll("^[\\s\\-:]+", "").split("\\r?\\n")[0].trim();
                if (!detalhe.isEmpty()) {
                    return msg + "\n" + detalhe;
                }
            }
        }
        return msg;
    }
}
