/*
 * Shows a person's registration, relationship start and last update times in one info dialog
 * titled with the person's name.
 */
package mentor.gui.frame.pessoas.pessoa;

import com.touchcomp.basementor.model.vo.Pessoa;

import java.text.SimpleDateFormat;
import java.util.Date;

import mentor.gui.dialogs.DialogsHelper;

/**
 * Shows when a person was registered, began its relationship and was last changed.
 */
public class LogPessoaFrame {

    public static void showDialog(Pessoa pessoa) {
        // A null person gets a prompt to select one, and no dialog of dates is shown.
        if (pessoa == null) {
            DialogsHelper.showInfo("Selecione uma pessoa.");
            return;
        }
        DialogsHelper.showInfo("Cadastro: " + formatar(pessoa.getDataCadastro())
                + "\nInício do relacionamento: " + formatar(pessoa.getDataInicioRelacionamento())
                + "\nÚltima alteração: " + formatar(pessoa.getDataAtualizacao()), "Logs da Pessoa " + pessoa.getNome());
    }

    private static String formatar(Date data) {
        // A null date shows as a dash; the pattern dd/MM/yyyy HH:mm:ss gives day, month,
        // four-digit year and 24-hour time.
        return data == null ? "-" : new SimpleDateFormat("dd/MM/yyyy HH:mm:ss").format(data);
    }
}
