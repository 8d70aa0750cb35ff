/*
 * Opens the title selection dialog with a due-date field as its filter and returns the titles the
 * user confirms, or null when the dialog is cancelled. A search lists the logged company's titles
 * with a positive balance whose due date equals the field's date, ordered by person name. Nothing
 * is listed until the search button is pressed.
 */
package mentor.gui.frame.financeiro.baixatitulo;

import java.util.Date;
import java.util.List;
import javax.swing.JLabel;
import javax.swing.JPanel;

import com.touchcomp.basementor.model.vo.Titulo;

import contato.swing.ContatoDateTextField;

import mentor.service.StaticObjects;

import mentorcore.database.mentor.CoreBdUtil;

/**
 * Suggests the open titles of the logged company due on a day (today unless changed).
 */
public class FindTituloFromDataFrame {

    public static List showDialog() {
        ContatoDateTextField txtData = new ContatoDateTextField();
        txtData.setCurrentDate(new Date());
        JPanel filtros = new JPanel();
        filtros.add(new JLabel("Vencimento"));
        filtros.add(txtData);
        return new SelecaoTitulosDialog("Títulos a vencer no dia", filtros, () -> {
            // A cleared date field makes the search return null, which leaves the list empty.
            if (txtData.getCurrentDate() == null) {
                return null;
            }
            return (List<Titulo>) CoreBdUtil.getInstance().getSession()
                    .createQuery("from Titulo t where t.dataVencimento = :data and t.empresa = :empresa and t.valorSaldo > 0 order by t.pessoa.nome")
                    .setParameter("data", txtData.getCurrentDate())
                    .setParameter("empresa", StaticObjects.getLogedEmpresa())
                    .list();
        }, true).showAndGet();
    }
}
