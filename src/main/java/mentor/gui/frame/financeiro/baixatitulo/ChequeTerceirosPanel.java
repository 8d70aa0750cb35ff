/*
 * Panel that edits the third-party cheques of one payment group of a settlement, in two modes
 * chosen by setPagRec. With PAG, cheques are picked from the finder and no cell is editable.
 * Otherwise, new cheques are created and their values typed into the table. Every add and remove
 * copies the table's cheques into that mode's list on the group through atualizarGrupo, and
 * currentObjectToScreen loads the table back from the same list. setPagRec and setGrupoFormas
 * should be called before use, because editability, the add path and the list written all depend
 * on them.
 */
package mentor.gui.frame.financeiro.baixatitulo;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import com.touchcomp.basementor.model.vo.BaixaTitulo;
import com.touchcomp.basementor.model.vo.ChequeTerceiros;
import com.touchcomp.basementor.model.vo.GrupoDeBaixaFormas;

import contato.swing.ContatoButton;
import contato.swing.ContatoPanel;
import contato.swing.ContatoScrollPane;
import contato.swing.ContatoTable;

import mentor.gui.components.table.StandardTableModel;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreBaseDAO;

/**
 * Third-party cheques of a settlement: on a receivable the cheques received (typed here), on a
 * payable the cheques in portfolio passed on (chosen from the finder).
 */
public class ChequeTerceirosPanel extends ContatoPanel {

    /**
     * pagRec starts at 0, so the panel stays in this mode until setPagRec gives another value.
     */
    private static final short PAG = 0;

    private final ContatoTable tblCheques = new ContatoTable();
    private final ContatoButton btnAdicionar = new ContatoButton();
    private final ContatoButton btnRemover = new ContatoButton();
    private GrupoDeBaixaFormas grupoFormas;
    private BaixaTituloFrame baixaTituloFrame;
    private int pagRec;

    public ChequeTerceirosPanel() {
        setLayout(new BorderLayout());
        tblCheques.setModel(new StandardTableModel(new ArrayList()) {
            private final String[] colunas = {"Número", "Data Entrada", "Valor", "Vencimento"};

            @Override
            public int getColumnCount() {
                return colunas.length;
            }

            @Override
            public String getColumnName(int column) {
                return colunas[column];
            }

            @Override
            public Class<?> getColumnClass(int column) {
                // Column 0 is Integer, column 2 Double, and columns 1 and 3 Date; JTable picks its
                // renderers and editors from these classes.
                return column == 0 ? Integer.class : column == 2 ? Double.class : Date.class;
            }

            @Override
            public boolean isCellEditable(int row, int column) {
                // In the receivable mode every cell of every row is editable; in the PAG mode, for
                // cheques taken from the finder, none is.
                return pagRec != PAG;
            }

            @Override
            public Object getValueAt(int row, int column) {
                ChequeTerceiros c = (ChequeTerceiros) getObject(row);
                switch (column) {
                    case 0:
                        return c.getNumero();
                    case 1:
                        return c.getDataEntrada();
                    case 3:
                        return c.getDataVencimento();
                    default:
                        return c.getValor();
                }
            }

            @Override
            public void setValueAt(Object value, int row, int column) {
                ChequeTerceiros c = (ChequeTerceiros) getObject(row);
                switch (column) {
                    case 0:
                        // A typed number is narrowed to an int, so a Long 123 is stored as 123. A
                        // cleared cell stores null.
                        c.setNumero(value != null ? ((Number) value).intValue() : null);
                        break;
                    case 1:
                        c.setDataEntrada((Date) value);
                        break;
                    case 3:
                        c.setDataVencimento((Date) value);
                        break;
                    default:
                        // a cheque received is open for its whole value
                        c.setValor(value != null ? ((Number) value).doubleValue() : null);
                        // Typing 150.0 sets both valor and valorSaldo to 150.0, and clearing the
                        // cell sets both to null.
                        c.setValorSaldo(c.getValor());
                }
            }
        });
        ContatoScrollPane scroll = new ContatoScrollPane();
        scroll.setViewportView(tblCheques);
        add(scroll, BorderLayout.CENTER);
        ContatoPanel pnlBotoes = new ContatoPanel();
        pnlBotoes.setLayout(new FlowLayout(FlowLayout.LEFT));
        btnAdicionar.setText("Adicionar");
        btnRemover.setText("Remover");
        pnlBotoes.add(btnAdicionar);
        pnlBotoes.add(btnRemover);
        add(pnlBotoes, BorderLayout.SOUTH);
        btnAdicionar.addActionListener(e -> adicionarCheque());
        btnRemover.addActionListener(e -> {
            // Removing rows also rewrites the group's list, so removed cheques drop out of it too.
            tblCheques.deleteSelectedRowsFromStandardTableModel();
            atualizarGrupo();
        });
    }

    private void adicionarCheque() {
        ChequeTerceiros cheque;
        if (pagRec == PAG) {
            cheque = (ChequeTerceiros) FinderFrame.findOne(new CoreBaseDAO(ChequeTerceiros.class));
            // Cancelling the finder, or picking a cheque already in the table, adds nothing. The
            // duplicate test relies on the cheque's equals.
            if (cheque == null || tblCheques.getObjects().contains(cheque)) {
                return;
            }
            // The picked cheque is linked to this group on the payment side; its value and balance
            // are not touched.
            cheque.setGrupoDeBaixaFormasPag(grupoFormas);
        } else {
            cheque = new ChequeTerceiros();
            cheque.setDataEntrada(new Date());
            // due on entry (a cheque at sight) until its date is typed
            cheque.setDataVencimento(cheque.getDataEntrada());
            // The wallet comes only from the title of the first settlement row. Each row of
            // getBaixaTitulos is an Object array whose element 0 is the BaixaTitulo.
            if (baixaTituloFrame != null && !baixaTituloFrame.getBaixaTitulos().isEmpty()) {
                // the cheque is kept in the wallet of the titles it pays, from which a bordereau moves it
                BaixaTitulo baixa = (BaixaTitulo) ((Object[]) baixaTituloFrame.getBaixaTitulos().get(0))[0];
                cheque.setCarteiraCobranca(baixa.getTitulo().getCarteiraCobranca());
            }
            // A new cheque starts with zero value and zero balance until its value is typed, and
            // it belongs to the logged company.
            cheque.setValor(0.0);
            cheque.setValorSaldo(0.0);
            cheque.setEmpresa(StaticObjects.getLogedEmpresa());
            cheque.setGrupoDeBaixaFormasRec(grupoFormas);
        }
        // The row is added before the group is updated, so the group's list includes the new
        // cheque.
        tblCheques.addRow(cheque);
        atualizarGrupo();
    }

    /**
     * The group keeps the table's cheques, as the screen shows the panel again from the group
     * before it reads them.
     */
    private void atualizarGrupo() {
        // Without a group, changes exist only in the table.
        if (grupoFormas == null) {
            return;
        }
        if (pagRec == PAG) {
            // A fresh copy of the table's cheques replaces the group's list on each update.
            grupoFormas.setChequeTerceirosPag(getChequesTerceiros());
        } else {
            grupoFormas.setChequeTerceirosRec(getChequesTerceiros());
        }
    }

    public void setPagRec(int pagRec) {
        this.pagRec = pagRec;
    }

    public void setGrupoFormas(GrupoDeBaixaFormas grupoFormas) {
        this.grupoFormas = grupoFormas;
    }

    public void currentObjectToScreen(GrupoDeBaixaFormas grupo) {
        List cheques = null;
        if (grupo != null) {
            // The list read depends on pagRec, so setPagRec must be called before this method.
            cheques = pagRec == PAG ? grupo.getChequeTerceirosPag() : grupo.getChequeTerceirosRec();
        }
        // The group's list is copied into the table. Adding or removing rows therefore changes the
        // group only when atualizarGrupo writes the list back.
        tblCheques.addRows(cheques != null ? new ArrayList(cheques) : new ArrayList(), false);
    }

    public List<ChequeTerceiros> getChequesTerceiros() {
        // A shallow copy: changing the returned list does not change the table's rows, but
        // changing a cheque in it does.
        return new ArrayList<>(tblCheques.getObjects());
    }

    public void setBaixaTituloFrame(BaixaTituloFrame baixaTituloFrame) {
        this.baixaTituloFrame = baixaTituloFrame;
    }

    public BaixaTituloFrame getBaixaTituloFrame() {
        return baixaTituloFrame;
    }

    /**
     * Lets the cheques be added and removed again.
     */
    public void desbloqueiaInstituicao() {
        // Enables only the buttons and the table; which cells can be edited is still decided by
        // pagRec.
        btnAdicionar.setEnabled(true);
        btnRemover.setEnabled(true);
        tblCheques.setEnabled(true);
    }
}
