/*
 * Opens the title selection dialog with a person picker as its filter and returns the titles the
 * user confirms, or null when the dialog is cancelled. Picking a person only updates the label.
 * The query runs when the dialog's search button is pressed and is filtered by the kind passed in,
 * and several rows may be chosen.
 */
package mentor.gui.frame.financeiro.baixatitulo;

import java.util.List;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.Titulo;

import mentor.dao.DAOFactory;
import mentor.gui.frame.framework.finder.FinderFrame;

import mentorcore.database.mentor.CoreBdUtil;

/**
 * The open titles of a person, payables (0) or receivables (1), the person chosen in the finder.
 */
public class FindTituloFromClienteFrame {

    public static List showDialog(short pagRec) {
        // One-element holder, so that the button listener can store the chosen person and the
        // search lambda can read it later.
        Pessoa[] pessoa = new Pessoa[1];
        JLabel lblPessoa = new JLabel("Nenhuma pessoa");
        JButton btnPessoa = new JButton("Pessoa...");
        btnPessoa.addActionListener(e -> {
            pessoa[0] = (Pessoa) FinderFrame.findOne(DAOFactory.getInstance().getDAOPessoa());
            lblPessoa.setText(pessoa[0] != null ? pessoa[0].getNome() : "Nenhuma pessoa");
        });
        JPanel filtros = new JPanel();
        filtros.add(btnPessoa);
        filtros.add(lblPessoa);
        return new SelecaoTitulosDialog("Títulos em aberto da pessoa", filtros, () -> {
            // With no person chosen, the search returns null, which leaves the dialog's list
            // empty.
            if (pessoa[0] == null) {
                return null;
            }
            return (List<Titulo>) CoreBdUtil.getInstance().getSession()
                    .createQuery("from Titulo t where t.pessoa = :pessoa and t.pagRec = :pagRec and t.valorSaldo > 0 order by t.dataVencimento")
                    .setParameter("pessoa", pessoa[0])
                    .setParameter("pagRec", pagRec)
                    .list();
        }, true).showAndGet();
    }
}
