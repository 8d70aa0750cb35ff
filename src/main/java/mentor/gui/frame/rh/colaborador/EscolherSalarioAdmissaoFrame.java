package mentor.gui.frame.rh.colaborador;

import java.util.List;

import mentor.gui.dialogs.DialogsHelper;

/**
 * Asks which salary the admission takes: one of the salaries found (numbers) or, when none is
 * found or none is chosen, a value typed by the user. Null when cancelled.
 */
public class EscolherSalarioAdmissaoFrame {

    public static Double showSalarios(List salarios) {
        if (salarios != null && !salarios.isEmpty()) {
            Object sel = DialogsHelper.showInputDialog("Selecione o salário de admissão.", "Salário de Admissão", salarios.toArray());
            if (sel instanceof Number) {
                return ((Number) sel).doubleValue();
            }
        }
        return DialogsHelper.showInputDouble("Informe o valor do salário de admissão.", 0.0);
    }
}
