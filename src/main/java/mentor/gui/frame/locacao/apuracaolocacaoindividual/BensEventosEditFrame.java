/*
 * Selecting an asset drives the event table: mostrarEventos stores the asset in bemAtual and gives
 * its event list to the event model. adicionarEventoManual depends on that field and does nothing
 * while no asset is selected. The layout is one GridBag column holding the asset table, a row of
 * buttons and the event table; the two tables share the extra height. The event model decides
 * editability row by row.
 */
package mentor.gui.frame.locacao.apuracaolocacaoindividual;

import com.touchcomp.basementor.model.vo.ApuracaoLocacaoContratoBem;
import com.touchcomp.basementor.model.vo.ApuracaoLocacaoContratoBemEvento;
import com.touchcomp.basementor.model.vo.EventoCobrancaLocacao;

import contato.swing.ContatoButton;
import contato.swing.ContatoPanel;
import contato.swing.table.column.ContatoButtonColumn;
import contato.swing.table.model.ContatoTableModel;

import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.ArrayList;

import javax.swing.JPanel;
import javax.swing.JScrollPane;

import mentor.gui.components.swing.mentortable.MentorTable;
import mentor.gui.components.table.StandardColumnModel;
import mentor.gui.components.table.StandardTableModel;
import mentor.gui.frame.locacao.apuracaolocacao.model.ApuracaoLocacaoContratoBemTableModel;

/**
 * The assets of a contract's lease assessment and, below, the charge events of the selected asset.
 * Manual events (with no charge event) can be added with an observation and a value, and events
 * removed; the changes go straight into the asset's event list.
 */
public class BensEventosEditFrame extends ContatoPanel {

    /**
     * Labels for an event's charge-type code, chosen by index from 0 to 3; a null code or one
     * outside that range shows an empty cell.
     */
    private static final String[] TIPOS_COBRANCA = {"Diário", "Semanal", "Mensal", "Ponto Controle"};

    private final MentorTable tblBens = new MentorTable();
    private final MentorTable tblEventos = new MentorTable();
    /**
     * The asset whose events are shown, or null; only mostrarEventos sets it.
     */
    private ApuracaoLocacaoContratoBem bemAtual;

    public BensEventosEditFrame() {
        setLayout(new GridBagLayout());
        // The asset table starts empty, and nothing in this class loads assets; its rows come in
        // through getBensTable.
        ApuracaoLocacaoContratoBemTableModel bensModel = new ApuracaoLocacaoContratoBemTableModel(null);
        tblBens.setModel(bensModel);
        StandardColumnModel colunasBens = new StandardColumnModel();
        colunasBens.addColumn(colunasBens.criaColuna(0, 10, true, "Id. Ativo"));
        colunasBens.addColumn(colunasBens.criaColuna(1, 15, true, "Código"));
        colunasBens.addColumn(colunasBens.criaColuna(2, 60, true, "Ativo"));
        colunasBens.addColumn(colunasBens.criaColuna(3, 15, true, "Conta Gerencial"));
        colunasBens.addColumn(colunasBens.criaColuna(4, 40, true, "Descrição"));
        colunasBens.addColumn(colunasBens.criaColuna(5, 15, true, "Pesquisar"));
        colunasBens.addColumn(colunasBens.criaColuna(6, 15, true, "Data Inicial"));
        colunasBens.addColumn(colunasBens.criaColuna(7, 15, true, "Data Final"));
        tblBens.setColumnModel(colunasBens);
        // Column 5 is drawn as a button titled Pesquisar, and its clicks go to the asset model,
        // which has to implement the button listener.
        new ContatoButtonColumn(tblBens, 5, "Pesquisar").setButtonColumnListener(bensModel);
        tblBens.setReadWrite();
        // Runs on every selection change; mostrarEventos treats a null selection by emptying the
        // event table.
        tblBens.getSelectionModel().addListSelectionListener(e -> mostrarEventos((ApuracaoLocacaoContratoBem) tblBens.getSelectedObject()));

        tblEventos.setModel(new EventosTableModel());
        StandardColumnModel colunasEventos = new StandardColumnModel();
        colunasEventos.addColumn(colunasEventos.criaColuna(0, 20, true, "Cobrança"));
        colunasEventos.addColumn(colunasEventos.criaColuna(1, 15, true, "Valor Cobrança"));
        colunasEventos.addColumn(colunasEventos.criaColuna(2, 60, true, "Observação"));
        colunasEventos.addColumn(colunasEventos.criaColuna(3, 15, true, "Valor Total"));
        tblEventos.setColumnModel(colunasEventos);
        tblEventos.setReadWrite();

        ContatoButton btnAdicionar = new ContatoButton("Adicionar evento manual");
        btnAdicionar.addActionListener(e -> adicionarEventoManual());
        ContatoButton btnRemover = new ContatoButton("Remover evento");
        // Removes through the event model, whose objects are the selected asset's list as set in
        // mostrarEventos.
        btnRemover.addActionListener(e -> tblEventos.deleteSelectedRowsFromStandardTableModel());
        JPanel pnlBotoes = new JPanel(new FlowLayout(FlowLayout.LEFT));
        pnlBotoes.add(btnAdicionar);
        pnlBotoes.add(btnRemover);

        // Rows 0 and 2 share the extra height equally, and row 1 has weight 0, so the buttons keep
        // their preferred height.
        add(new JScrollPane(tblBens), constraints(0, 1.0));
        add(pnlBotoes, constraints(1, 0.0));
        add(new JScrollPane(tblEventos), constraints(2, 1.0));
    }

    private GridBagConstraints constraints(int y, double weighty) {
        GridBagConstraints c = new GridBagConstraints();
        c.gridx = 0;
        c.gridy = y;
        // A zero weight makes a fixed-height row filled only sideways, and any positive weight
        // fills both ways; for example, constraints(1, 0.0) gives HORIZONTAL with weighty 0.
        c.fill = weighty > 0 ? GridBagConstraints.BOTH : GridBagConstraints.HORIZONTAL;
        c.weightx = 1.0;
        c.weighty = weighty;
        return c;
    }

    private void mostrarEventos(ApuracaoLocacaoContratoBem bem) {
        bemAtual = bem;
        if (bem == null) {
            tblEventos.clear();
            return;
        }
        // A null list is replaced with an empty one on the asset itself, so the event table always
        // works on the asset's own list.
        if (bem.getApuracaoLocacaoContratoBemEvento() == null) {
            bem.setApuracaoLocacaoContratoBemEvento(new ArrayList<ApuracaoLocacaoContratoBemEvento>());
        }
        // The model keeps the asset's own list, so rows added or removed change the asset.
        ((ContatoTableModel) tblEventos.getModel()).setObjects(bem.getApuracaoLocacaoContratoBemEvento());
    }

    private void adicionarEventoManual() {
        if (bemAtual == null) {
            return;
        }
        ApuracaoLocacaoContratoBemEvento evento = new ApuracaoLocacaoContratoBemEvento();
        // Links the event to its asset before it is shown; with no charge event it counts as
        // manual, so its total is editable.
        evento.setApuracaoLocacaoContratoBem(bemAtual);
        // Starts at zero rather than null, matching what setValueAt stores when the cell is
        // cleared.
        evento.setValorTotal(0.0);
        tblEventos.addRow(evento);
    }

    /**
     * Gives callers the asset table, the only outside access to its model.
     */
    public MentorTable getBensTable() {
        return tblBens;
    }

    public MentorTable getEventosTable() {
        return tblEventos;
    }

    private static class EventosTableModel extends StandardTableModel {

        EventosTableModel() {
            super(null);
        }

        @Override
        public int getColumnCount() {
            return 4;
        }

        @Override
        public Class<?> getColumnClass(int columnIndex) {
            // Columns 1 and 3 hold amounts as Double; the charge type and the observation are
            // text.
            return columnIndex == 1 || columnIndex == 3 ? Double.class : String.class;
        }

        @Override
        public boolean isCellEditable(int rowIndex, int columnIndex) {
            ApuracaoLocacaoContratoBemEvento vo = (ApuracaoLocacaoContratoBemEvento) getObject(rowIndex);
            // The observation is always editable, but the total only on a manual event, so a total
            // tied to a charge event stays fixed; columns 0 and 1 are never editable.
            return columnIndex == 2 || (columnIndex == 3 && vo.getEventoCobrancaLocacao() == null);
        }

        @Override
        public Object getValueAt(int rowIndex, int columnIndex) {
            ApuracaoLocacaoContratoBemEvento vo = (ApuracaoLocacaoContratoBemEvento) getObject(rowIndex);
            EventoCobrancaLocacao evento = vo.getEventoCobrancaLocacao();
            switch (columnIndex) {
                case 0:
                    if (evento == null) {
                        return "Manual";
                    }
                    Short tipo = evento.getTipoCobrancaLocacao();
                    // Guards the array index: code 2 shows Mensal, while code 4 or a negative code
                    // shows nothing.
                    return tipo != null && tipo >= 0 && tipo < TIPOS_COBRANCA.length ? TIPOS_COBRANCA[tipo] : null;
                case 1:
                    return evento != null ? evento.getValor() : null;
                case 2:
                    return vo.getObservacao();
                default:
                    return vo.getValorTotal();
            }
        }

        @Override
        public void setValueAt(Object value, int rowIndex, int columnIndex) {
            ApuracaoLocacaoContratoBemEvento vo = (ApuracaoLocacaoContratoBemEvento) getObject(rowIndex);
            if (columnIndex == 2) {
                vo.setObservacao((String) value);
            } else if (columnIndex == 3) {
                // A cleared cell stores 0.0 instead of null; the cast expects the Double that the
                // editor chosen by getColumnClass produces.
                vo.setValorTotal(value != null ? (Double) value : 0.0);
            }
        }
    }
}
