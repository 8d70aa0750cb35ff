/*
 * Builds a panel of invoice-number and series filters and hands it to SelecaoTitulosDialog,
 * together with a search callback. The callback queries the open titles linked to the typed
 * own-invoice number. showDialog returns whatever that dialog's showAndGet returns.
 */
package mentor.gui.frame.financeiro.titulo;

import java.util.List;
import javax.swing.JLabel;
import javax.swing.JPanel;

import com.touchcomp.basementor.model.vo.Titulo;

import contato.swing.ContatoIntegerTextField;
import contato.swing.ContatoTextField;

import mentor.gui.frame.financeiro.baixatitulo.SelecaoTitulosDialog;

import mentorcore.database.mentor.CoreBdUtil;

import org.hibernate.query.Query;

/**
 * Finds the open titles of an own invoice by its number (and series when typed).
 */
public class FindTituloFromNFFrame {

    public static List showDialog() {
        ContatoIntegerTextField txtNumero = new ContatoIntegerTextField();
        txtNumero.setColumns(10);
        ContatoTextField txtSerie = new ContatoTextField();
        txtSerie.setColumns(4);
        JPanel filtros = new JPanel();
        filtros.add(new JLabel("Nr. Nota"));
        filtros.add(txtNumero);
        filtros.add(new JLabel("Série"));
        filtros.add(txtSerie);
        // The title, the filter panel, the search lambda and the flag true go to
        // SelecaoTitulosDialog, and the lambda reads the text fields each time it runs.
        return new SelecaoTitulosDialog("Pesquisar Títulos por Nota Fiscal", filtros, () -> {
            // Without an invoice number the search returns null instead of querying.
            if (txtNumero.getInteger() == null) {
                return null;
            }
            // A blank or whitespace-only series counts as absent, so the filter is left out rather
            // than matching an empty series.
            String serie = txtSerie.getText() != null && !txtSerie.getText().trim().isEmpty() ? txtSerie.getText().trim() : null;
            // Only titles with a balance above zero are returned, sorted by due date. The series
            // clause is added to the HQL only when a series exists, so the serie parameter must be
            // bound under the same condition.
            Query query = CoreBdUtil.getInstance().getSession()
                    .createQuery("from Titulo t where t.infPagamentoNfPropria.notaFiscalPropria.numeroNota = :numero"
                            + (serie != null ? " and t.infPagamentoNfPropria.notaFiscalPropria.serie = :serie" : "")
                            + " and t.valorSaldo > 0 order by t.dataVencimento")
                    .setParameter("numero", txtNumero.getInteger());
            if (serie != null) {
                query.setParameter("serie", serie);
            }
            return (List<Titulo>) query.list();
        }, true).showAndGet();
    }
}
