/*
 * Adapts a list of NecessidadeCompra objects to a Swing table whose column indexes follow
 * GrupoNecCompraItensColumnModel. getValueAt reads each row's fields, and reaches the product
 * columns through gradeCor, produtoGrade and produto. setValueAt writes edits straight back into
 * the same objects, so the list given to the constructor holds the user's changes. isCellEditable
 * first checks the row's deactivation flag, then applies a per-column rule. Editing the Natureza
 * Operação cell can also change every other row.
 */
package mentor.gui.frame.suprimentos.gestaocompras.gruponeccompra.model;

import com.touchcomp.basementor.model.vo.ClassificacaoNecessidadeCompra;
import com.touchcomp.basementor.model.vo.NaturezaOperacao;
import com.touchcomp.basementor.model.vo.NecessidadeCompra;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import java.util.Date;
import java.util.List;

import javax.swing.JOptionPane;

import mentor.gui.components.table.StandardTableModel;
import mentor.gui.dialogs.DialogsHelper;

import mentorcore.tools.DateUtil;

public class GrupoNecCompraItensTableModel extends StandardTableModel {

    private static final TLogger logger = TLogger.get(GrupoNecCompraItensTableModel.class);

    public GrupoNecCompraItensTableModel(List<NecessidadeCompra> objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 11;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // A row whose desativarNecessidade is 1 accepts edits only in Desativada (9) and Motivo
        // Desativação (10), so it can be reactivated or explained but not changed otherwise. The
        // null check comes before the unboxing comparison.
        NecessidadeCompra vo = (NecessidadeCompra) getObject(rowIndex);
        if (vo.getDesativarNecessidade() != null && vo.getDesativarNecessidade() == 1) {
            if (columnIndex != 9 && columnIndex != 10) {
                return false;
            }
        }
        switch (columnIndex) {
            case 0:
                return false; //ID Nec.
            case 1:
                return true; //Data Nec.
            case 2:
                return false; //Id. Produto
            case 3:
                return false; //Cód. Aux. Produto
            case 4:
                return false; //Produto/Grade
            case 5:
                return false; //Un. Med.
            case 6:
                return true; //Quant. Inf.
            case 7:
                return false; //Quant.
            case 8:
                return true; //Observação
            case 9:
                return true; //Desativada
            case 10:
                // The reason can be edited only while ToolMethods.isAffirmative accepts the row's
                // deactivation flag.
                return ToolMethods.isAffirmative(vo.getDesativarNecessidade());//Motivo Desativação
            case 11:
                return true; //Natureza Operação
            case 12:
                return true;//Classificação Necessidade
            default:
                return false;
        }
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return Long.class; //ID Nec.
            case 1:
                return Date.class; //Data Nec.
            case 2:
                return Long.class; //Id. Produto
            case 3:
                return String.class; //Cód. Aux. Produto
            case 4:
                return String.class; //Produto/Grade
            case 5:
                return String.class; //Un. Med.
            case 6:
                return Double.class; //Quant. Inf.
            case 7:
                return Double.class; //Quant.
            case 8:
                return String.class; //Observação
            case 9:
                return Boolean.class; //Desativada
            case 10:
                return String.class;//Motivo Desativação
            case 11:
                return Object.class; //Natureza Operação
            case 12:
                return Object.class; //Classificação
            default:
                return Object.class;
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        NecessidadeCompra vo = (NecessidadeCompra) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getIdentificador(); //ID Nec.
            case 1:
                return vo.getDataNecessidade(); //Data Nec.
            case 2:
                // Any null link in the gradeCor, produtoGrade, produto chain throws here; the same
                // chain feeds columns 3 to 5.
                return vo.getGradeCor().getProdutoGrade().getProduto().getIdentificador(); //Id. Produto
            case 3:
                return vo.getGradeCor().getProdutoGrade().getProduto().getCodigoAuxiliar(); //Cód. Aux. Produto
            case 4:
                // Joins product name and color name, for example "Camisa" and "Azul" become
                // "Camisa / Azul".
                return vo.getGradeCor().getProdutoGrade().getProduto().getNome() + " / " + vo.getGradeCor().getCor().getNome(); //Produto/Grade
            case 5:
                return vo.getGradeCor().getProdutoGrade().getProduto().getUnidadeMedida().getSigla(); //Un. Med.
            case 6:
                return vo.getQuantidadeAdicional(); //Quant. Inf.
            case 7:
                return vo.getQuantidadeNecessidade(); //Quant.
            case 8:
                return vo.getObservacao(); //Observação
            case 9:
                // A null flag shows as an unchecked box; only the value 1 shows as checked.
                return (vo.getDesativarNecessidade() != null && vo.getDesativarNecessidade() == (short) 1); //Desativada
            case 10:
                return vo.getMotivoDesativacao();//Motivo Desativação
            case 11:
                return vo.getNaturezaOperacao(); //Natureza Operação
            case 12:
                return vo.getClassificacaoNecessidade(); //Classificação
            default:
                return null;
        }
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
        NecessidadeCompra vo = (NecessidadeCompra) getObject(row);
        switch (column) {
            case 1: //Data Nec.
                // The date editor is expected to hand over a String, which DateUtil.strToDate
                // turns into a Date.
                vo.setDataNecessidade(DateUtil.strToDate((String) aValue));
                break;
            case 6: //Quant. Inf.
                // Entering the informed quantity also overwrites quantidadeNecessidade. For
                // example, typing 12.5 sets both fields to 12.5, and read-only column 7 then shows
                // 12.5.
                vo.setQuantidadeAdicional((Double) aValue);
                vo.setQuantidadeNecessidade(vo.getQuantidadeAdicional());
                break;
            case 8: //Observação
                vo.setObservacao((String) aValue);
                break;
            case 9: //Desativada
                Boolean b = (Boolean) aValue;
                // Checking the box stores 1. Unchecking stores 0 and clears the reason, so a
                // reactivated row keeps no old motive.
                if (b) vo.setDesativarNecessidade((short) 1);
                else {
                    vo.setDesativarNecessidade((short) 0);
                    vo.setMotivoDesativacao(null);
                }
                break;
            case 10: //Motivo Desativação
                vo.setMotivoDesativacao((String) aValue);
                break;
            case 11: //Natureza de Operação
                vo.setNaturezaOperacao((NaturezaOperacao) aValue);
                // After this row is set, the user is asked whether to copy the choice. Only
                // YES_OPTION applies the same NaturezaOperacao object to every object in
                // getObjects(), this row included. Any other answer leaves the other rows as they
                // were.
                int op = DialogsHelper.showQuestion("Deseja setar esta mesma natureza para os demais itens?");
                if (op == JOptionPane.YES_OPTION) {
                    List<NecessidadeCompra> aux = getObjects();
                    aux.stream().forEach(i -> i.setNaturezaOperacao(vo.getNaturezaOperacao()));
                }
                break;
            case 12:
                // Unlike the natureza, a classification change affects only this row and asks
                // nothing.
                vo.setClassificacaoNecessidade((ClassificacaoNecessidadeCompra) aValue);
        }
    }
}
