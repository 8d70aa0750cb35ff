/*
 * Dialog in which the user types part of a code or description and runs a search that fills a
 * single-selection list, then closes it with Ok or Cancel. Ok stores the selected Cbo for getCboG.
 * afterShow is a separate check that fails when no CBOs exist.
 */
package mentor.gui.frame.rh.pesquisacbo;

import com.touchcomp.basementor.model.vo.Cbo;

import contato.swing.ContatoButton;
import contato.swing.ContatoTextField;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.util.List;

import javax.swing.DefaultListModel;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;

import mentor.exception.FrameDependenceException;

import mentorcore.database.mentor.CoreBdUtil;

/**
 * Dialog that searches the CBOs (Brazilian occupation codes) by code or description; the one
 * chosen is read with getCboG() after the dialog closes.
 */
public class PesquisaCboFrame extends JDialog {

    private final ContatoTextField txtPesquisa = new ContatoTextField();
    private final DefaultListModel<Cbo> modelo = new DefaultListModel<>();
    private final JList<Cbo> lstCbo = new JList<>(modelo);
    /**
     * Stays null until Ok is pressed; Cancel or closing the window leaves it unchanged.
     */
    private Cbo cboG;

    public PesquisaCboFrame(Frame parent, boolean modal) {
        super(parent, modal);
        setTitle("Pesquisa CBO");
        lstCbo.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        ContatoButton btnPesquisar = new ContatoButton();
        btnPesquisar.setText("Pesquisar");
        btnPesquisar.addActionListener(e -> pesquisar());
        // The search runs from the button or from the text field's action, such as pressing Enter.
        txtPesquisa.addActionListener(e -> pesquisar());
        JPanel pnlPesquisa = new JPanel(new BorderLayout(5, 5));
        pnlPesquisa.add(new JLabel("Código ou Descrição"), BorderLayout.WEST);
        pnlPesquisa.add(txtPesquisa, BorderLayout.CENTER);
        pnlPesquisa.add(btnPesquisar, BorderLayout.EAST);
        ContatoButton btnOk = new ContatoButton();
        btnOk.setText("Ok");
        btnOk.addActionListener(e -> {
            // Ok with no selection stores null.
            cboG = lstCbo.getSelectedValue();
            dispose();
        });
        ContatoButton btnCancelar = new ContatoButton();
        btnCancelar.setText("Cancelar");
        btnCancelar.addActionListener(e -> dispose());
        JPanel pnlBotoes = new JPanel(new FlowLayout());
        pnlBotoes.add(btnOk);
        pnlBotoes.add(btnCancelar);
        getContentPane().add(pnlPesquisa, BorderLayout.NORTH);
        getContentPane().add(new JScrollPane(lstCbo), BorderLayout.CENTER);
        getContentPane().add(pnlBotoes, BorderLayout.SOUTH);
    }

    /**
     * Checks that there are CBOs to search.
     */
    public void afterShow() throws FrameDependenceException {
        Number total = (Number) CoreBdUtil.getInstance().getSession().createQuery("select count(c) from Cbo c").uniqueResult();
        // A null or zero count raises FrameDependenceException with the message shown.
        if (total == null || total.longValue() == 0) {
            throw new FrameDependenceException("Nenhum CBO cadastrado.");
        }
    }

    public List<Cbo> pesquisar(String texto) {
        // Null becomes empty, and the text is trimmed and upper-cased, so " pedreiro " searches
        // for %PEDREIRO% and empty text becomes %%, which matches every CBO.
        String t = texto == null ? "" : texto.trim().toUpperCase();
        // The same pattern is tested against both code and description, each upper-cased, so
        // matching ignores case; at most 500 CBOs come back, ordered by code.
        return CoreBdUtil.getInstance().getSession()
                .createQuery("from Cbo c where upper(c.codigo) like :t or upper(c.descricao) like :t order by c.codigo")
                .setParameter("t", "%" + t + "%")
                .setMaxResults(500)
                .list();
    }

    private void pesquisar() {
        // The list is cleared before it is refilled, so each search replaces the previous results.
        modelo.clear();
        for (Cbo c : pesquisar(txtPesquisa.getText())) {
            modelo.addElement(c);
        }
    }

    public Cbo getCboG() {
        return cboG;
    }
}
