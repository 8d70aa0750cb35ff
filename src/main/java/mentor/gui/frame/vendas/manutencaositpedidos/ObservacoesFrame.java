/*
 * Wizard page that steps through a list of order logs one at a time. For each log it shows the
 * order's id, number, client and expected departure date read-only, and lists the invoices of the
 * order's expeditions beside them. The user must write an observation before moving forward.
 * Closing going forward stores that text in the current log, and every close returns the whole log
 * list under "logs". The position in the list is kept in indice, and showPanel moves it according
 * to the wizard action.
 */
package mentor.gui.frame.vendas.manutencaositpedidos;

import com.touchcomp.basementor.model.vo.Expedicao;
import com.touchcomp.basementor.model.vo.LogPedido;
import com.touchcomp.basementor.model.vo.NotaFiscalPropria;
import com.touchcomp.basementor.model.vo.Pedido;

import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextArea;
import contato.swing.ContatoTextField;
import contato.swing.wizard.WizardInterface;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.table.DefaultTableModel;

import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.vendas.manutencaositpedidos.model.NotasObservacoesColumnModel;
import mentor.gui.frame.vendas.manutencaositpedidos.model.NotasObservacoesTableModel;

public class ObservacoesFrame extends JPanel implements WizardInterface {

    /**
     * Position of the log being shown; reset to 0 on the first display and moved by showPanel.
     */
    Integer indice = 0;
    /**
     * Replaced by the constructor's list; its elements are cast to LogPedido wherever they are
     * read.
     */
    List logs = new ArrayList();
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private ContatoLabel contatoLabel5;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private ContatoLabel lblCliente;
    private ContatoTable tblNotas;
    private ContatoLongTextField txtCliente;
    private ContatoDateTextField txtDataPrevisaoSaida;
    private ContatoTextField txtNomeCliente;
    private ContatoTextField txtNrPedido;
    private ContatoTextArea txtObservacao;
    private ContatoLongTextField txtPedido;

    /**
     * initComponents must run first because it creates every field and the table used by
     * initFields and initTable.
     */
    public ObservacoesFrame(List logs) {
        initComponents();
        initFields();
        this.logs = logs;
        initTable();
    }

    /**
     * Only the observation area stays editable; all order data is display-only.
     */
    private void initFields() {
        txtCliente.setEnabled(false);
        txtNomeCliente.setEnabled(false);
        txtPedido.setEnabled(false);
        txtNrPedido.setEnabled(false);
        txtDataPrevisaoSaida.setEnabled(false);
    }

    /**
     * Replaces the placeholder four-column model set in initComponents with the invoice model,
     * starting empty.
     */
    private void initTable() {

        tblNotas.setModel(new NotasObservacoesTableModel(new ArrayList()));

        tblNotas.setColumnModel(new NotasObservacoesColumnModel());
        tblNotas.setReadWrite();

    }

    @SuppressWarnings("unchecked")
    private void initComponents() {

        contatoLabel1 = new ContatoLabel();
        contatoLabel2 = new ContatoLabel();
        lblCliente = new ContatoLabel();
        contatoLabel5 = new ContatoLabel();
        txtPedido = new ContatoLongTextField();
        txtNrPedido = new ContatoTextField();
        txtCliente = new ContatoLongTextField();
        txtNomeCliente = new ContatoTextField();
        txtDataPrevisaoSaida = new ContatoDateTextField();
        contatoLabel3 = new ContatoLabel();
        jScrollPane1 = new JScrollPane();
        txtObservacao = new ContatoTextArea();
        jScrollPane2 = new JScrollPane();
        tblNotas = new ContatoTable();

        setLayout(new GridBagLayout());

        contatoLabel1.setText("Id Pedido");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        // Fields span columns 0 to 14 on the left, while the invoice table sits at column 15 and
        // spans 14 rows on the right.
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        contatoLabel2.setText("Nr Pedido");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 3, 0, 0);
        add(contatoLabel2, gridBagConstraints);

        lblCliente.setText("Cliente");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(lblCliente, gridBagConstraints);

        contatoLabel5.setText("Data Previsão Saída");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(contatoLabel5, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtPedido, gridBagConstraints);

        txtNrPedido.setMinimumSize(new Dimension(70, 18));
        txtNrPedido.setPreferredSize(new Dimension(70, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        add(txtNrPedido, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtCliente, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 8;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        add(txtNomeCliente, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtDataPrevisaoSaida, gridBagConstraints);

        contatoLabel3.setText("Inserir Observações referentes a Situação do Pedido");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(contatoLabel3, gridBagConstraints);

        jScrollPane1.setMinimumSize(new Dimension(450, 300));
        jScrollPane1.setPreferredSize(new Dimension(450, 300));

        txtObservacao.setColumns(20);
        txtObservacao.setRows(5);
        jScrollPane1.setViewportView(txtObservacao);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 15;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        // Only the observation scroll pane has weights, so it alone grows when the panel is
        // enlarged.
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(jScrollPane1, gridBagConstraints);

        jScrollPane2.setMinimumSize(new Dimension(475, 250));
        jScrollPane2.setPreferredSize(new Dimension(475, 250));

        // Placeholder model only; initTable swaps it for the invoice model after construction.
        tblNotas.setModel(new DefaultTableModel(
                new Object[][]{
            {null, null, null, null},
            {null, null, null, null},
            {null, null, null, null},
            {null, null, null, null}
        },
                new String[]{
            "Title 1", "Title 2", "Title 3", "Title 4"
        }));
        jScrollPane2.setViewportView(tblNotas);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 15;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.gridheight = 14;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        add(jScrollPane2, gridBagConstraints);

    }

    /**
     * Action 2 shows the first log, 1 moves forward and 0 moves back; other values change nothing.
     */
    public void showPanel(HashMap hm, int action) {

        if (action == 2) {
            indice = 0;
            LogPedido l = (LogPedido) logs.get(indice);
            pedidosToScreen(l);
        } else if (action == 1) {

            // At the last log, forward does not advance: with 3 logs and indice 2, the same log is
            // cleared and shown again.
            if (indice == logs.size() - 1) {
                clearPedidos();
                LogPedido l = (LogPedido) logs.get(indice);
                pedidosToScreen(l);
            } else {
                indice++;
                clearPedidos();
                LogPedido l = (LogPedido) logs.get(indice);
                pedidosToScreen(l);
            }

        } else if (action == 0) {
            // Moving back decrements without a lower check, so it relies on the wizard not going
            // back from the first log.
            indice--;
            clearPedidos();
            LogPedido l = (LogPedido) logs.get(indice);
            pedidosToScreen(l);
        }
    }

    /**
     * Must run before showPanel moves indice, so the text is saved to the log that was on screen.
     */
    public HashMap closePanel(int action) {
        HashMap h = new HashMap();

        if (action == 1) {
            LogPedido l = (LogPedido) logs.get(indice);
            // Only forward closes keep the typed observation; going back discards edits to the
            // current log.
            l.setObservacaoUsuario(txtObservacao.getText());
        }
        h.put("logs", logs);
        return h;
    }

    public boolean isValidNext() {
        // Whitespace-only text is accepted because only null and empty are rejected.
        if ((txtObservacao.getText() == null) || (txtObservacao.getText().isEmpty())) {
            DialogsHelper.showError("Campo Observação é obrigatório.");
            txtObservacao.requestFocus();
            return false;
        }
        return true;
    }

    public boolean isValidPrior() {
        return true;
    }

    /**
     * Expects the order, its billing unit, client and person to be present, since each getter
     * result is dereferenced.
     */
    private Pedido pedidosToScreen(LogPedido l) {
        Pedido p = l.getPedido();
        NotaFiscalPropria nf = null;

        txtPedido.setLong(p.getIdentificador());
        txtNrPedido.setText(p.getNrPedidoCliente());
        txtCliente.setLong(p.getUnidadeFatCliente().getCliente().getIdentificador());
        txtNomeCliente.setText(p.getUnidadeFatCliente().getCliente().getPessoa().getNome());
        txtDataPrevisaoSaida.setCurrentDate(p.getDataPrevisaoSaida());
        verificaFaturamento(p);
        return p;
    }

    /**
     * Clears the observation too, so each log starts with an empty text area and the user must
     * type again before moving forward.
     */
    private void clearPedidos() {
        txtPedido.clear();
        txtNrPedido.clear();
        txtCliente.clear();
        txtNomeCliente.clear();
        txtDataPrevisaoSaida.clear();
        txtObservacao.clear();
    }

    /**
     * Builds one invoice entry per expedition, in expedition order, and passes them to the table
     * in a single addRows call.
     */
    private void verificaFaturamento(Pedido p) {
        List<NotaFiscalPropria> listNotas = new ArrayList<>();
        for (Expedicao e : p.getExpedicao()) {
            listNotas.add(e.getNotaFiscalPropria());
        }
        tblNotas.addRows(listNotas, false);
    }

    @Override
    public Component getViewComponent() {
        return this;
    }

    @Override
    public String getDescription() {
        return "";
    }
}
