/*
 * Publishes one integer constant through an interface.
 */
package mentor.versao;

public interface ConstantsVersaoApp {

    /**
     * Implicitly public; compile-time constant, so inlined where referenced.
     */
    static final int VERSAO_SISTEMA = 2026040300;

}
