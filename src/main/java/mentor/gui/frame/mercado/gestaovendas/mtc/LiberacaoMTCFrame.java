/*
 * Shows a cost analysis of an order on a BasePanel form of label/field pairs, one per row. Only
 * the identifier, company and registration date travel between the screen and the LiberacaoMTC
 * record. The order's id, total, cost, margin and margin percentage are read-only and are filled
 * by processarDadosPedido from the current record's order. Callers set currentObject before
 * calling processarDadosPedido, since it does nothing without a record holding an order.
 */
package mentor.gui.frame.mercado.gestaovendas.mtc;

import com.touchcomp.basementor.model.vo.LiberacaoMTC;
import com.touchcomp.basementor.model.vo.Pedido;

import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Component;

import mentor.gui.components.swing.DataCadastroTextField;
import mentor.gui.components.swing.EmpresaTextField;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.frame.BasePanel;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;

/**
 * Cost analysis of an order for its release: the order's total, its cost and the margin between
 * them.
 */
public class LiberacaoMTCFrame extends BasePanel {

    private final IdentificadorTextField txtIdentificador = new IdentificadorTextField();
    private final EmpresaTextField txtEmpresa = new EmpresaTextField();
    private final DataCadastroTextField txtDataCadastro = new DataCadastroTextField();
    /**
     * These five fields show derived values and are made read-only in the constructor.
     */
    private final ContatoLongTextField txtIdPedido = new ContatoLongTextField();
    private final ContatoDoubleTextField txtValorTotal = new ContatoDoubleTextField();
    private final ContatoDoubleTextField txtCustoTotal = new ContatoDoubleTextField();
    private final ContatoDoubleTextField txtMargem = new ContatoDoubleTextField();
    private final ContatoDoubleTextField txtPercMargem = new ContatoDoubleTextField();

    public LiberacaoMTCFrame() {
        setLayout(new GridBagLayout());
        // y goes up after each call, so the eight pairs land on rows 0 to 7.
        int y = 0;
        adicionar("Identificador", txtIdentificador, y++);
        adicionar("Empresa", txtEmpresa, y++);
        adicionar("Data Cadastro", txtDataCadastro, y++);
        adicionar("Id. Pedido", txtIdPedido, y++);
        adicionar("Valor Total", txtValorTotal, y++);
        adicionar("Custo Total", txtCustoTotal, y++);
        adicionar("Margem", txtMargem, y++);
        adicionar("% Margem", txtPercMargem, y);
        // Read-only because processarDadosPedido computes these values; they are never read back
        // into the record.
        txtIdPedido.setReadOnly();
        txtValorTotal.setReadOnly();
        txtCustoTotal.setReadOnly();
        txtMargem.setReadOnly();
        txtPercMargem.setReadOnly();
    }

    /**
     * Puts the label in column 0 and the field in column 1 of row y. Only the field has weightx
     * (0.1), so spare width goes to the field column.
     */
    private void adicionar(String rotulo, Component campo, int y) {
        GridBagConstraints c = new GridBagConstraints();
        c.gridx = 0;
        c.gridy = y;
        c.anchor = GridBagConstraints.FIRST_LINE_START;
        c.insets = new Insets(3, 5, 0, 0);
        add(new ContatoLabel(rotulo), c);
        c = new GridBagConstraints();
        c.gridx = 1;
        c.gridy = y;
        c.anchor = GridBagConstraints.FIRST_LINE_START;
        c.weightx = 0.1;
        c.insets = new Insets(3, 5, 0, 0);
        add(campo, c);
    }

    /**
     * Fills the totals of the current analysis' order: margin is total minus cost, and its
     * percentage is over the total.
     */
    public void processarDadosPedido() {
        // A null record or a record with no order returns early and leaves the totals as they
        // were.
        LiberacaoMTC vo = (LiberacaoMTC) currentObject;
        Pedido p = vo != null ? vo.getPedido() : null;
        if (p == null) {
            return;
        }
        // A null total or cost counts as 0.0.
        double total = p.getValorTotal() != null ? p.getValorTotal() : 0.0;
        double custo = p.getVlrTotalCusto() != null ? p.getVlrTotalCusto() : 0.0;
        txtIdPedido.setLong(p.getIdentificador());
        txtValorTotal.setDouble(total);
        txtCustoTotal.setDouble(custo);
        txtMargem.setDouble(total - custo);
        // Example: total 200 and cost 150 give a margin of 50 and 50 / 200 * 100 = 25%. A total of
        // 0 shows 0.0 instead of dividing by zero.
        txtPercMargem.setDouble(total != 0 ? (total - custo) / total * 100 : 0.0);
    }

    @Override
    public void currentObjectToScreen() {
        // A null record leaves the fields unchanged. The order totals are not refreshed here; only
        // processarDadosPedido fills them.
        LiberacaoMTC vo = (LiberacaoMTC) currentObject;
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            txtEmpresa.setEmpresa(vo.getEmpresa());
            txtDataCadastro.setCurrentDate(vo.getDataCadastro());
        }
    }

    @Override
    public void screenToCurrentObject() {
        // The existing record is reused, so its order and any other unshown values stay. Only the
        // identifier, company and date are overwritten, and a new record is made when there is
        // none.
        LiberacaoMTC vo = (LiberacaoMTC) currentObject;
        if (vo == null) {
            vo = new LiberacaoMTC();
        }
        vo.setIdentificador(txtIdentificador.getIdentificador());
        vo.setEmpresa(txtEmpresa.getEmpresa());
        vo.setDataCadastro(txtDataCadastro.getCurrentDate());
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOLiberacaoMTC();
    }

    @Override
    public void getFirstFocus() {
        txtDataCadastro.requestFocus();
    }
}
