package mentor.utilities.baixatitulo;

import mentorcore.exceptions.ExceptionService;

public class BaixaTituloUtillities {

    private static final String BAIXA_EXCEDE_VALOR_TITULO = "BAIXA_EXCEDE_VALOR_TITULO";

    /**
     * What follows BAIXA_EXCEDE_VALOR_TITULO in the failure's messages (the title), or an empty
     * text when no message carries it.
     */
    public static String getBaixaExedeValorTitulo(ExceptionService ex) {
        for (Throwable t = ex; t != null; t = t.getCause() == t ? null : t.getCause()) {
            String msg = t.getMessage();
            if (msg != null && msg.contains(BAIXA_EXCEDE_VALOR_TITULO)) {
                return msg.substring(msg.indexOf(BAIXA_EXCEDE_VALOR_TITULO) + BAIXA_EXCEDE_VALOR_TITULO.length()).trim();
            }
        }
        return "";
    }
}
