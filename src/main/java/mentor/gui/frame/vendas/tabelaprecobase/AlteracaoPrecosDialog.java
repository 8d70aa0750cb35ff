package mentor.gui.frame.vendas.tabelaprecobase;

import contato.swing.ContatoDoubleTextField;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.util.HashMap;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

import mentor.gui.dialogs.DialogsHelper;

import mentorcore.database.mentor.CoreBdUtil;

/**
 * Asks for a change of the price table items: the value, and optionally how it applies (added,
 * subtracted or replacing; an amount or a percentage), with the manufacturer, species and
 * subspecies the items must have (none: the selected items).
 */
class AlteracaoPrecosDialog extends JDialog {

    private final JComboBox cmbFabricante = combo("from Fabricante f order by f.nome");
    private final JComboBox cmbEspecie = combo("from Especie e order by e.nome");
    private final JComboBox cmbSubEspecie = combo("from SubEspecie s order by s.nome");
    private final JComboBox<String> cmbOperador = new JComboBox<>(new String[]{"Incrementar", "Decrementar", "Substituir"});
    private final JComboBox<String> cmbOpcaoValor = new JComboBox<>(new String[]{"Valor", "Percentual"});
    private final ContatoDoubleTextField txtValor = new ContatoDoubleTextField(4);
    private boolean confirmado;

    private AlteracaoPrecosDialog(String titulo, boolean operador, boolean opcaoValor, String rotulo) {
        setTitle(titulo);
        setModal(true);
        JPanel pnl = new JPanel(new GridLayout(0, 2, 5, 5));
        pnl.add(new JLabel("Fabricante"));
        pnl.add(cmbFabricante);
        pnl.add(new JLabel("Espécie"));
        pnl.add(cmbEspecie);
        pnl.add(new JLabel("Subespécie"));
        pnl.add(cmbSubEspecie);
        if (operador) {
            pnl.add(new JLabel("Operação"));
            pnl.add(cmbOperador);
        }
        if (opcaoValor) {
            pnl.add(new JLabel("Informar em"));
            pnl.add(cmbOpcaoValor);
        }
        pnl.add(new JLabel(rotulo));
        pnl.add(txtValor);
        JPanel pnlBotoes = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        JButton btnOk = new JButton("Confirmar");
        btnOk.addActionListener(e -> {
            if (txtValor.getDouble() == null) {
                DialogsHelper.showError("Informe o valor.");
                return;
            }
            confirmado = true;
            dispose();
        });
        JButton btnCancelar = new JButton("Cancelar");
        btnCancelar.addActionListener(e -> dispose());
        pnlBotoes.add(btnOk);
        pnlBotoes.add(btnCancelar);
        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(pnl, BorderLayout.CENTER);
        getContentPane().add(pnlBotoes, BorderLayout.SOUTH);
        pack();
        setLocationRelativeTo(null);
    }

    // The entities of the query, after an empty entry meaning no filter.
    private static JComboBox combo(String hql) {
        JComboBox cmb = new JComboBox();
        cmb.addItem(null);
        for (Object o : CoreBdUtil.getInstance().getSession().createQuery(hql).list()) {
            cmb.addItem(o);
        }
        return cmb;
    }

    /**
     * The filters under "fabricante", "especie" and "subEspecie", the value under chave, and the
     * operation under "operador" (0 add, 1 subtract, 2 replace) and the kind of value under
     * "opcaoValor" (0 amount, 1 percentage) when asked; null when cancelled.
     */
    static HashMap show(String titulo, boolean operador, boolean opcaoValor, String rotulo, String chave) {
        AlteracaoPrecosDialog d = new AlteracaoPrecosDialog(titulo, operador, opcaoValor, rotulo);
        d.setVisible(true);
        if (!d.confirmado) {
            return null;
        }
        HashMap h = new HashMap();
        h.put("fabricante", d.cmbFabricante.getSelectedItem());
        h.put("especie", d.cmbEspecie.getSelectedItem());
        h.put("subEspecie", d.cmbSubEspecie.getSelectedItem());
        h.put(chave, d.txtValor.getDouble());
        if (operador) {
            h.put("operador", (short) d.cmbOperador.getSelectedIndex());
        }
        if (opcaoValor) {
            h.put("opcaoValor", (short) d.cmbOpcaoValor.getSelectedIndex());
        }
        return h;
    }
}
