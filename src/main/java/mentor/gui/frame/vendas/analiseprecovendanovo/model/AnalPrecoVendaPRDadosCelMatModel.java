/*
 * Adapts a list of AnalisePrVendaProdCelMatEnc rows to a Swing table. The columns are item name,
 * stock balance, quantity, the three dimensions, volume, reference quantity, gross and net weight,
 * and an own-production flag. Edits are written straight into the row object, and some of them
 * recalculate dependent fields: quantity updates the total value and suggested weights, and any
 * dimension updates the volume. The balance column is not stored in the row; it is queried on
 * demand and kept in a per-grade cache. As a button-column listener, action fills the quantity
 * from an expression built on the row's characteristics.
 */
package mentor.gui.frame.vendas.analiseprecovendanovo.model;

import com.touchcomp.basementor.constants.enums.centroestoque.EnumConstCentroEstDisponibilidade;
import com.touchcomp.basementor.constants.enums.centroestoque.EnumConstCentroEstTipoPropTerc;
import com.touchcomp.basementor.model.impl.SaldoEstoqueGeralBasico;
import com.touchcomp.basementor.model.vo.AnalisePrVendaProdCelMatEnc;
import com.touchcomp.basementor.model.vo.AnalisePrVendaProdCelMatEncCaract;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementortools.model.string.StringToken;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import contato.swing.table.column.ContatoButtonColumnListener;

import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JTable;

import mentor.gui.components.table.StandardTableModel;
import mentor.gui.frame.cadastros.conversoresdinamicos.ConversorExpressoesPanelFrame;
import mentor.service.StaticObjects;

import mentorcore.exceptions.ExceptionService;
import mentorcore.utilities.impl.saldoestoque.EnumConstantsSaldoQTD;
import mentorcore.utilities.impl.saldoestoque.EnumConstantsSaldoTIPOCARREGAMENTO;
import mentorcore.utilities.impl.saldoestoque.EnumConstantsSaldoTIPOSALDO;
import mentorcore.utilities.impl.saldoestoque.SaldoEstoqueUtilities;

public class AnalPrecoVendaPRDadosCelMatModel extends StandardTableModel implements ContatoButtonColumnListener {

    /**
     * Balance cache keyed by grade, filled lazily by getSaldo; it is never cleared.
     */
    private HashMap saldos = new HashMap();
    /**
     * Global edit switch changed through setEditable; when false, isCellEditable refuses every
     * cell.
     */
    private boolean enable = true;

    public AnalPrecoVendaPRDadosCelMatModel(List objects) {
        super(objects);
    }

    /**
     * Columns 1 to 9 report Double, so the table uses numeric renderers and editors and setValueAt
     * can cast to Double. Column 10 reports Boolean, so it shows as a checkbox, which matches the
     * Boolean that getValueAt returns for it.
     */
    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 1:
                return Double.class;
            case 2:
                return Double.class;
            case 3:
                return Double.class;
            case 4:
                return Double.class;
            case 5:
                return Double.class;
            case 6:
                return Double.class;
            case 7:
                return Double.class;
            case 8:
                return Double.class;
            case 9:
                return Double.class;
            case 10:
                return Boolean.class;
            case 11:
                return Object.class;
            default:
                return Object.class;
        }
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // When editing is switched off, this short-circuit applies to every column. Otherwise only
        // the computed balance column is locked.
        if (!enable)
            return false;
        switch (columnIndex) {
            case 1: //SALDO
                return false;
            default:
                return true;
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        AnalisePrVendaProdCelMatEnc vo = (AnalisePrVendaProdCelMatEnc) getObject(rowIndex);
        switch (columnIndex) {
            case 0: //ITEM
                // A row linked to a grade shows its product's name; a row without one falls back
                // to its free-text grade description.
                if (vo.getGradeCor() != null)
                    return vo.getGradeCor().getProdutoGrade().getProduto().getNome();
                return vo.getDescricaoGrade();
            case 1: //SALDO
                return getSaldo(vo, rowIndex);
            case 2: //QUANTIDADE
                return vo.getQuantidade();
            case 3://COMPRIMENTO
                return vo.getComprimento();
            case 4: //ALTURA
                return vo.getAltura();
            case 5: //LARGURA
                return vo.getLargura();
            case 6:
                return vo.getVolume();
            case 7:
                return vo.getQuantidadeRef();
            case 8:
                return vo.getPesoBruto();
            case 9:
                return vo.getPesoLiquido();
            case 10:
                // The flag is stored as a short and converted here to the Boolean the checkbox
                // column expects.
                return ToolMethods.isAffirmative(vo.getProducaoPropria());
        }
        return null;
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
        AnalisePrVendaProdCelMatEnc vo = (AnalisePrVendaProdCelMatEnc) getObject(row);
        switch (column) {
            case 2: //QUANTIDADE
                // A null quantity is ignored because calcularValorTotal and sugerirPeso unbox it
                // in arithmetic. The dimension columns instead accept null, since calculaVolume
                // treats null as zero.
                if (aValue == null)
                    break;
                vo.setQuantidade((Double) aValue);
                // The quantity must be set first because both the total value and the weights read
                // it.
                calcularValorTotal(vo);
                sugerirPeso(vo);
                break;
            case 3: //comprimento
                vo.setComprimento((Double) aValue);
                calculaVolume(vo);
                break;
            case 4: //altura
                vo.setAltura((Double) aValue);
                calculaVolume(vo);
                break;

            case 5://largura
                vo.setLargura((Double) aValue);
                calculaVolume(vo);
                break;

            case 6: //VOLUME
                vo.setVolume((Double) aValue);
                break;
            case 7: //qtd ref
                vo.setQuantidadeRef((Double) aValue);
                break;

            case 8:
                vo.setPesoBruto((Double) aValue);
                break;

            case 9:
                vo.setPesoLiquido((Double) aValue);
                break;

            case 10:
                // The checkbox supplies a Boolean; true is stored as 1 and false as 0.
                if ((Boolean) aValue) {
                    vo.setProducaoPropria((short) 1);
                } else {
                    vo.setProducaoPropria((short) 0);
                }
                break;
        }
    }

    /**
     * Total value is quantity times unit price, for example 4 × 2.5 = 10.0. Both values are
     * unboxed, so both must be non-null.
     */
    private void calcularValorTotal(AnalisePrVendaProdCelMatEnc vo) {
        vo.setValor(vo.getQuantidade() * vo.getValorUnitario());
    }

    private void calcularValorUnitario(AnalisePrVendaProdCelMatEnc vo) {
        if (vo.getQuantidade() > 0)
            vo.setValorUnitario(vo.getValor() / vo.getQuantidade());
    }

    /**
     * A row without a grade gets 0 and the service is never called. Otherwise the cached result is
     * used. A null result is cached as null, so that grade is queried again on every read. A
     * service failure is logged and shown as 0.
     */
    private Double getSaldo(AnalisePrVendaProdCelMatEnc vo, int row) {
        if (vo.getGradeCor() == null)
            return (double) 0;
        try {
            //saldo Grade -------------------------
            SaldoEstoqueGeralBasico sa = (SaldoEstoqueGeralBasico) saldos.get(vo.getGradeCor());
            if (sa == null) {
                Produto produto = vo.getGradeCor() != null ? vo.getGradeCor().getProdutoGrade().getProduto() : null;
                // Looks up the whole grade balance, quantity only, as of now, for the logged
                // company, across all stock centres of own stock; only the first read per grade
                // queries the service.
                sa = SaldoEstoqueUtilities.findSaldoGradeCorBasico(produto, vo.getGradeCor(), new Date(), StaticObjects.getLogedEmpresa(), EnumConstantsSaldoTIPOSALDO.TIPO_SALDO_GRADE, EnumConstantsSaldoQTD.TIPO_SALDO_QTQ_TUDO, EnumConstantsSaldoTIPOCARREGAMENTO.TIPO_SALDO_QTQ_VLR_SOMENTE_QTD, EnumConstCentroEstDisponibilidade.DISPON_TIPO_CENTRO_EST_TODOS.getValue(), EnumConstCentroEstTipoPropTerc.TIPO_CENTRO_ESTOQUE_PROPRIO.getValue(), null);
                saldos.put(vo.getGradeCor(), sa);
            }
            // The service may return null, for example when there is no balance for the grade;
            // that case also shows as 0.
            if (sa != null)
                return sa.getQuantidade();
            return (double) 0;
        } catch (ExceptionService ex) {
            Logger.getLogger(AnalPrecoVendaPRDadosCelMatModel.class.getName()).log(Level.SEVERE, null, ex);
        }

        return (double) 0;

    }

    /**
     * Called by the owning screen to switch all cell editing on or off.
     */
    public void setEditable(boolean enable) {
        this.enable = enable;
    }

    private void calculaVolume(AnalisePrVendaProdCelMatEnc vo) {
        // Volume is the product of the three dimensions, for example 2 x 0.5 x 3 = 3.0; a zero
        // dimension, or one not entered yet, makes it zero.
        double comprimento = vo.getComprimento() != null ? vo.getComprimento() : 0.0;
        double altura = vo.getAltura() != null ? vo.getAltura() : 0.0;
        double largura = vo.getLargura() != null ? vo.getLargura() : 0.0;
        vo.setVolume(comprimento * altura * largura);
    }

    public void action(JTable table, int row, int column) {
        AnalisePrVendaProdCelMatEnc s = (AnalisePrVendaProdCelMatEnc) getObjects().get(row);
        if (s == null)
            return;

        // Each characteristic that has a value becomes a key/value token; characteristics without
        // a value are left out of the expression.
        Double valor = 0.0;
        List<StringToken> tokens = new LinkedList<>();
        for (AnalisePrVendaProdCelMatEncCaract cc : s.getCaracteristicas()) {
            if (cc.getValor() != null)
                tokens.add(new StringToken(cc.getChave(), cc.getValor().toString()));
        }
        // When the row's product has its own dynamic converter, the quantity is evaluated directly
        // without asking the user; otherwise a dialog is opened for the user to supply it.
        if (s.getGradeCor() != null && s.getGradeCor().getProdutoGrade().getProduto().getConversorExpressoesDinamico() != null)
            valor = ConversorExpressoesPanelFrame.getValue(s, s.getGradeCor().getProdutoGrade().getProduto().getConversorExpressoesDinamico(), tokens);
        else
            valor = ConversorExpressoesPanelFrame.showDialog(s, tokens);

        // Sets quantity and, as setValueAt does, recalculates total and suggested weights.
        s.setQuantidade(valor);
        if (valor != null) {
            calcularValorTotal(s);
            sugerirPeso(s);
        }
        // All rows are refreshed because quantity, total value and both weights of this row may
        // have changed.
        fireTableDataChanged();
    }

    /**
     * Gross weight is (unit weight + packaging weight) × quantity and net weight is unit weight ×
     * quantity. For example, unit 1.2, packaging 0.3 and quantity 10 give gross 15.0 and net 12.0.
     * Rows without a grade keep whatever weights they already have.
     */
    private void sugerirPeso(AnalisePrVendaProdCelMatEnc i) {
        if (i.getGradeCor() != null) {
            i.setPesoBruto((i.getGradeCor().getProdutoGrade().getProduto().getPesoUnitario() + i.getGradeCor().getProdutoGrade().getProduto().getPesoEmbalagem()) * i.getQuantidade());
            i.setPesoLiquido(i.getGradeCor().getProdutoGrade().getProduto().getPesoUnitario() * i.getQuantidade());
        }
    }
}
