package mentor.gui.frame.fiscal.spedfiscal;

import com.touchcomp.basementor.model.vo.IncidenciaIcms;
import com.touchcomp.basementor.model.vo.InfCompInventarioSped;
import com.touchcomp.basementor.model.vo.InventarioSped;
import com.touchcomp.basementor.model.vo.OutrasInfSpedFiscal;
import com.touchcomp.basementor.model.vo.SpedFiscal;
import com.touchcomp.basementorlogger.TLogger;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoTable;
import contato.swing.table.column.ContatoButtonColumn;
import contato.swing.table.column.ContatoButtonColumnListener;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import javax.swing.DefaultComboBoxModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.entityfinder.EntityChangedListener;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.fiscal.spedfiscal.model.CorrecaoEstoqueSpedColumnModel;
import mentor.gui.frame.fiscal.spedfiscal.model.CorrecaoEstoqueSpedTableModel;
import mentor.gui.frame.fiscal.spedfiscal.model.EstoqueEscrituradoColumnModel;
import mentor.gui.frame.fiscal.spedfiscal.model.EstoqueEscrituradoTableModel;
import mentor.gui.frame.fiscal.spedfiscal.model.InfInventarioSpedColumnModel;
import mentor.gui.frame.fiscal.spedfiscal.model.InfInventarioSpedTableModel;
import mentor.gui.frame.fiscal.spedfiscal.model.InventarioSpedColumnModel;
import mentor.gui.frame.fiscal.spedfiscal.model.InventarioSpedTableModel;
import mentor.gui.frame.fiscal.spedfiscal.model.OperacoesCartaoDebitoCreditoColumnModel;
import mentor.gui.frame.fiscal.spedfiscal.model.OperacoesCartaoDebitoCreditoTableModel;
import mentor.gui.frame.fiscal.spedfiscal.model.OperacoesPagamentoEletronicoColumnModel;
import mentor.gui.frame.fiscal.spedfiscal.model.OperacoesPagamentoEletronicoTableModel;
import mentor.gui.frame.fiscal.spedfiscal.model.SpedFiscalTipoMovimentoColumnModel;
import mentor.gui.frame.fiscal.spedfiscal.model.SpedFiscalTipoMovimentoTableModel;
import mentor.service.Service;
import mentorcore.exceptions.ExceptionService;
import mentorcore.util.ExceptionUtilities;

public class SpedFiscalFrame extends BasePanel implements OptionMenuClass, EntityChangedListener, ActionListener {

    private final TLogger logger = TLogger.get(this.getClass());

    private OutrasInfSpedFiscal outrasInfSpedFiscal;

    private ContatoComboBox cmbMotivoInventario;
    private ContatoComboBox cmbVersao;

    private RegSpedFiscal1100Frame pnlReg1100;
    private RegSpedFiscal1200Frame pnlReg1200;
    private RegSpedFiscal1400Frame pnlReg1400;

    private ContatoRadioButton rdbNaoReg1100;
    private ContatoRadioButton rdbNaoReg1250;
    private ContatoRadioButton rdbNaoReg1300;
    private ContatoRadioButton rdbNaoReg1390;
    private ContatoRadioButton rdbNaoReg1400;
    private ContatoRadioButton rdbNaoReg1500;
    private ContatoRadioButton rdbNaoReg1600;
    private ContatoRadioButton rdbNaoReg1601;
    private ContatoRadioButton rdbNaoReg1700;
    private ContatoRadioButton rdbNaoReg1800;
    private ContatoRadioButton rdbNaoReg1960;
    private ContatoRadioButton rdbNaoReg1970;
    private ContatoRadioButton rdbNaoReg1980;
    private ContatoRadioButton rdbSimReg1100;
    private ContatoRadioButton rdbSimReg1250;
    private ContatoRadioButton rdbSimReg1300;
    private ContatoRadioButton rdbSimReg1390;
    private ContatoRadioButton rdbSimReg1400;
    private ContatoRadioButton rdbSimReg1500;
    private ContatoRadioButton rdbSimReg1600;
    private ContatoRadioButton rdbSimReg1601;
    private ContatoRadioButton rdbSimReg1700;
    private ContatoRadioButton rdbSimReg1800;
    private ContatoRadioButton rdbSimReg1960;
    private ContatoRadioButton rdbSimReg1970;
    private ContatoRadioButton rdbSimReg1980;

    private ContatoTable tblCorrecoesEstoque;
    private ContatoTable tblEstoqueEscriturado;
    private ContatoTable tblInfCompInventario;
    private ContatoTable tblInventario;
    private ContatoTable tblReg1600;
    private ContatoTable tblReg1601;
    private ContatoTable tblTipoMovimento;

    private ContatoDoubleTextField txtTotal;
    private ContatoDoubleTextField txtTotalSelecionado;


    @Override
    public void afterShow() throws FrameDependenceException {
        try {
            super.afterShow();
            // Versions are listed in code order. The frame cannot open without at least one
            // version.
            List versoes = (List) Service.simpleFindAll(DAOFactory.getInstance().getDAOVersaoSpedFiscal(), "codigo");
            if ((versoes == null) || (versoes.isEmpty())) {
                throw new FrameDependenceException("Nenhuma versão Sped cadastrada.");
            }
            cmbVersao.setModel(new DefaultComboBoxModel((Object[]) versoes.toArray()));
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new FrameDependenceException("Erro ao pesquisar as versões do Sped." + ex.getMessage());
        }

        // The child panels are prepared only after versions load, since any failure above leaves
        // by an exception first.
        pnlReg1100.afterShow();
        pnlReg1200.afterShow();
        pnlReg1400.afterShow();
    }

    private void preeencherMotivoInventario() {
        try {
            // Motives are loaded from the database only once, while the combo model is still
            // empty.
            if (cmbMotivoInventario.getModel().getSize() <= 0) {
                List motInventarioSped = (List) Service.simpleFindAll(DAOFactory.getInstance().getDAOMotInventarioSped(), "codigo");
                if ((motInventarioSped == null) || (motInventarioSped.isEmpty())) {
                    DialogsHelper.showError("Nenhum Motivo Inventário cadastrado.");
                }
                cmbMotivoInventario.setModel(new DefaultComboBoxModel((Object[]) motInventarioSped.toArray()));
            }

        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar os motivos do Inventário.");
        }
    }

    private void btnAdicionarActionPerformed() {
        InventarioSped vo = (InventarioSped) tblInventario.getSelectedObject();
        if (vo != null) {
            InfCompInventarioSped inf = new InfCompInventarioSped();
            // The new entry is added to the selected row's own list, then that list is shown
            // again, so table and row share the same entries.
            vo.getInfComplInventario().add(inf);
            tblInfCompInventario.addRows(vo.getInfComplInventario(), false);
        }
        tblInfCompInventario.repaint();
    }

    private void btnRemoverActionPerformed() {
        InventarioSped vo = (InventarioSped) tblInventario.getSelectedObject();
        if (vo != null) {
            // After rows are deleted from the table, the table's remaining list becomes the
            // selected row's list, keeping both in step.
            tblInfCompInventario.deleteSelectedRowsFromStandardTableModel();
            vo.setInfComplInventario(tblInfCompInventario.getObjects());
        }
        tblInfCompInventario.repaint();
    }

    /**
     * Back-references from each inventory row to the SpedFiscal, and from each complementary entry
     * to its row, are set before saving. The returned list holds the same objects as the table.
     */
    private List<InventarioSped> getInventarioSped(SpedFiscal vo) {
        for (Object o : tblInventario.getObjects()) {
            InventarioSped inv = (InventarioSped) o;
            inv.setSpedFiscal(vo);
            for (Object oc : inv.getInfComplInventario()) {
                InfCompInventarioSped inf = (InfCompInventarioSped) oc;
                inf.setInventarioSped(inv);
            }
        }
        return (List<InventarioSped>) tblInventario.getObjects();
    }

    private void initTable() {
        tblInventario.setModel(new InventarioSpedTableModel(null));
        tblInventario.setColumnModel(new InventarioSpedColumnModel());
        tblInventario.setReadWrite();

        tblCorrecoesEstoque.setModel(new CorrecaoEstoqueSpedTableModel(null));
        tblCorrecoesEstoque.setColumnModel(new CorrecaoEstoqueSpedColumnModel());
        tblCorrecoesEstoque.setReadWrite();

        // This model starts with an empty list, while the other tables start with null.
        tblTipoMovimento.setModel(new SpedFiscalTipoMovimentoTableModel(new ArrayList<>()));
        tblTipoMovimento.setColumnModel(new SpedFiscalTipoMovimentoColumnModel());
        tblTipoMovimento.setReadWrite();

        tblEstoqueEscriturado.setModel(new EstoqueEscrituradoTableModel(null));
        tblEstoqueEscriturado.setColumnModel(new EstoqueEscrituradoColumnModel());
        tblEstoqueEscriturado.setReadWrite();

        tblInfCompInventario.setModel(new InfInventarioSpedTableModel(null));
        tblInfCompInventario.setColumnModel(new InfInventarioSpedColumnModel());
        tblInfCompInventario.setReadWrite();

        // Changing the inventory selection refreshes the complementary info table for the newly
        // selected row and recalculates the selected total.
        tblInventario.getSelectionModel().addListSelectionListener(new ListSelectionListener() {

            @Override
            public void valueChanged(ListSelectionEvent e) {
                InventarioSped vo = (InventarioSped) tblInventario.getSelectedObject();
                if (vo != null) {
                    tblInfCompInventario.addRows(vo.getInfComplInventario(), false);
                }
                calcularSelecionados();
            }
        });

        tblReg1600.setModel(new OperacoesCartaoDebitoCreditoTableModel(null));
        tblReg1600.setColumnModel(new OperacoesCartaoDebitoCreditoColumnModel());
        tblReg1600.setReadWrite();

        tblReg1601.setModel(new OperacoesPagamentoEletronicoTableModel(null));
        tblReg1601.setColumnModel(new OperacoesPagamentoEletronicoColumnModel());
        tblReg1601.setReadWrite();

        // Columns 3 and 7 of the 1601 table become buttons. The table model must implement
        // ContatoButtonColumnListener or these casts fail. If the column model changes, these
        // indexes must change with it.
        ContatoButtonColumn bt = new ContatoButtonColumn(tblReg1601, 3, "Inst. Pag");
        bt.setButtonColumnListener((ContatoButtonColumnListener) tblReg1601.getModel());

        ContatoButtonColumn bt2 = new ContatoButtonColumn(tblReg1601, 7, "Intermediador");
        bt2.setButtonColumnListener((ContatoButtonColumnListener) tblReg1601.getModel());
    }

    /**
     * The total is recomputed after removal so the field matches the remaining rows.
     */
    private void btnRemoverInventarioActionPerformed() {
        tblInventario.deleteSelectedRowsFromStandardTableModel(true);
        calcularTotal();
    }

    private void btnRecalcularActionPerformed() {
        processarEstoque(true);
    }

    private List filtrarDadosInventario(List objects) {
        for (Object o : tblInventario.getObjects()) {
            InventarioSped vo = (InventarioSped) o;
            InventarioSped found = null;
            for (Object oc : objects) {
                InventarioSped aux = (InventarioSped) oc;
                // A row matches when product and ownership indicator are equal, and the person is
                // either equal on both sides or null on both. One null and one set never match.
                // The first match wins.
                if (aux.getProduto().equals(vo.getProduto())
                        && aux.getIndicadorPropriedade().shortValue() == vo.getIndicadorPropriedade().shortValue()) {
                    if (aux.getPessoa() != null && vo.getPessoa() != null) {
                        if (aux.getPessoa().equals(vo.getPessoa())) {
                            found = aux;
                            break;
                        }
                    } else if (aux.getPessoa() == null && vo.getPessoa() == null) {
                        found = aux;
                        break;
                    }
                }
            }
            // Complementary information typed into the current table rows carries over to the
            // matching row of the given list. Rows without a match keep what they already had.
            if (found != null) {
                found.setInfComplInventario(vo.getInfComplInventario());
            }
        }
        // The same list is returned, changed in place.
        return objects;
    }

    private void btnRemoverTodasInfCompActionPerformed() {
        for (Object o : tblInventario.getObjects()) {
            InventarioSped vo = (InventarioSped) o;
            // This clears the complementary info of every inventory row, not only the selected
            // one.
            vo.setInfComplInventario(new ArrayList());
        }
        tblInfCompInventario.clear();
    }

    private void btnAplicarTodosActionPerformed() {
        HashMap h = InformarInfInventarioFrame.showScreen();
        if (h != null) {
            IncidenciaIcms inc = (IncidenciaIcms) h.get("incidencia");
            Integer aplicar = (Integer) h.get("tipoSelecao");
            Integer calcIcms = (Integer) h.get("calcularICMS");
            List toAplic = null;
            // A selection type of 0 applies to the selected rows only; any other value applies to
            // all rows. A calcularICMS value of 1 turns on the tax computation.
            if (aplicar == 0) {
                toAplic = tblInventario.getSelectedObjects();
            } else {
                toAplic = tblInventario.getObjects();
            }
            aplicarInfInventario(toAplic, inc, calcIcms);
        }
    }

    private void aplicarInfInventario(List objects, IncidenciaIcms inc, Integer calcIcms) {
        for (Object o : objects) {
            InventarioSped in = (InventarioSped) o;
            // Each call appends a new complementary entry, so applying twice gives a row two
            // entries rather than replacing the first.
            InfCompInventarioSped inf = new InfCompInventarioSped();
            in.getInfComplInventario().add(inf);
            inf.setIncidenciaIcms(inc);
            inf.setInventarioSped(in);
            if (calcIcms == 1) {
                // The ICMS value is filled only when the product has both a base reduction and a
                // rate. Otherwise the new entry keeps only its incidence.
                if ((in.getProduto().getReducaoBaseCalcIcms() != null) && (in.getProduto().getAliquotaIcms() != null)) {
                    inf.setVlrBCIcms(in.getVlrItem());
                    // Worked example: vlrItem 1000, reduction 10 and rate 18 give base 1000,
                    // reduced base 1000 - 100 = 900, and ICMS 900 * 0.18 = 162. The stored base is
                    // the full item value; the reduction only affects the tax amount.
                    inf.setVlrIcms((inf.getVlrBCIcms() - ((inf.getVlrBCIcms() * in.getProduto().getReducaoBaseCalcIcms()) / 100.0)) * (in.getProduto().getAliquotaIcms() / 100.0));
                }
            }
        }
    }

    @Override
    public void confirmAction() throws ExceptionService {
        try {
            super.confirmAction();
        } catch (ExceptionService ex) {
            // The unique constraint on period and company surfaces as a database error. It is
            // translated into a readable message, and any other failure is rethrown unchanged.
            if (ExceptionUtilities.findMessage(ex, "UNQ1_SPED_FISCAL")) {
                throw new ExceptionService("Já existe um Sped cadastrado para este período e para esta empresa.");
            } else {
                throw ex;
            }
        }
    }

    private void calcularTotal() {
        txtTotal.setDouble(getTotal(tblInventario.getObjects()));
    }

    /**
     * Every row must have a non-null item value, because it is unboxed while summing. An empty
     * list gives 0.
     */
    private Double getTotal(List objects) {
        double d = 0.0;
        for (Object o : objects) {
            InventarioSped i = (InventarioSped) o;
            d += i.getVlrItem();
        }
        return d;
    }

    private void calcularSelecionados() {
        txtTotalSelecionado.setDouble(getTotal(tblInventario.getSelectedObjects()));
    }

    private OutrasInfSpedFiscal getOutrasInfSped(SpedFiscal vo) {
        if (outrasInfSpedFiscal == null) {
            outrasInfSpedFiscal = new OutrasInfSpedFiscal();
        }
        // When neither radio of a pair is selected, the flag keeps whatever value the reused
        // object already held. The object is created only once per frame and reused on later
        // calls.
        if (rdbSimReg1100.isSelected()) {
            outrasInfSpedFiscal.setReg1100((short) 1);
        } else if (rdbNaoReg1100.isSelected()) {
            outrasInfSpedFiscal.setReg1100((short) 0);
        }

        // Register 1200 ignores any radio button and follows only whether the given SpedFiscal has
        // credit control entries. That list must not be null.
        if (!vo.getSpedFiscalControleCreditoFiscal().isEmpty()) {
            outrasInfSpedFiscal.setReg1200((short) 1);
        } else {
            outrasInfSpedFiscal.setReg1200((short) 0);
        }

        if (rdbSimReg1300.isSelected()) {
            outrasInfSpedFiscal.setReg1300((short) 1);
        } else if (rdbNaoReg1300.isSelected()) {
            outrasInfSpedFiscal.setReg1300((short) 0);
        }

        if (rdbSimReg1390.isSelected()) {
            outrasInfSpedFiscal.setReg1390((short) 1);
        } else if (rdbNaoReg1390.isSelected()) {
            outrasInfSpedFiscal.setReg1390((short) 0);
        }

        // Register 1400 is flagged when the radio says yes or when the 1400 panel holds any
        // entries. Entries override a "no" selection.
        if ((rdbSimReg1400.isSelected()) || ((pnlReg1400.getList() != null) && (pnlReg1400.getList().size() > 0))) {
            outrasInfSpedFiscal.setReg1400((short) 1);
        } else if (rdbNaoReg1400.isSelected()) {
            outrasInfSpedFiscal.setReg1400((short) 0);
        }

        if (rdbSimReg1500.isSelected()) {
            outrasInfSpedFiscal.setReg1500((short) 1);
        } else if (rdbNaoReg1500.isSelected()) {
            outrasInfSpedFiscal.setReg1500((short) 0);
        }

        // As with 1400, any row in the 1600 table forces the flag to 1 even when "no" is selected.
        // The same applies to 1601 below.
        if ((rdbSimReg1600.isSelected()) || ((tblReg1600.getObjects() != null) && (tblReg1600.getObjects().size() > 0))) {
            outrasInfSpedFiscal.setReg1600((short) 1);
        } else if (rdbNaoReg1600.isSelected()) {
            outrasInfSpedFiscal.setReg1600((short) 0);
        }

        if ((rdbSimReg1601.isSelected()) || ((tblReg1601.getObjects() != null) && (tblReg1601.getObjects().size() > 0))) {
            outrasInfSpedFiscal.setReg1601((short) 1);
        } else if (rdbNaoReg1601.isSelected()) {
            outrasInfSpedFiscal.setReg1601((short) 0);
        }

        if (rdbSimReg1700.isSelected()) {
            outrasInfSpedFiscal.setReg1700((short) 1);
        } else if (rdbNaoReg1700.isSelected()) {
            outrasInfSpedFiscal.setReg1700((short) 0);
        }

        if (rdbSimReg1800.isSelected()) {
            outrasInfSpedFiscal.setReg1800((short) 1);
        } else if (rdbNaoReg1800.isSelected()) {
            outrasInfSpedFiscal.setReg1800((short) 0);
        }

        if (rdbSimReg1960.isSelected()) {
            outrasInfSpedFiscal.setReg1960((short) 1);
        } else if (rdbNaoReg1960.isSelected()) {
            outrasInfSpedFiscal.setReg1960((short) 0);
        }

        if (rdbSimReg1970.isSelected()) {
            outrasInfSpedFiscal.setReg1970((short) 1);
        } else if (rdbNaoReg1970.isSelected()) {
            outrasInfSpedFiscal.setReg1970((short) 0);
        }

        if (rdbSimReg1980.isSelected()) {
            outrasInfSpedFiscal.setReg1980((short) 1);
        } else if (rdbNaoReg1980.isSelected()) {
            outrasInfSpedFiscal.setReg1980((short) 0);
        }

        if (rdbSimReg1250.isSelected()) {
            outrasInfSpedFiscal.setReg1250((short) 1);
        } else if (rdbNaoReg1250.isSelected()) {
            outrasInfSpedFiscal.setReg1250((short) 0);
        }

        // The back-reference is set on every call so the returned object always points to the
        // SpedFiscal being saved.
        outrasInfSpedFiscal.setSpedFiscal(vo);
        return outrasInfSpedFiscal;
    }


}
