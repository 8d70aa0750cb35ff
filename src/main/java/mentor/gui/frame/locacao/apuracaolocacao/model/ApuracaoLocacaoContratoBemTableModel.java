/*
 * Table model that shows one ApuracaoLocacaoContratoBem per row in eight columns. Columns 0 to 2
 * and 6 to 7 come from the row's contract asset and its dates. Columns 3 and 4 come from the
 * chosen PlanoContaGerencial and stay empty until one is set. A Pesquisar button in column 5 calls
 * back into action, the only path here that changes a row, since setValueAt ignores edits.
 */
package mentor.gui.frame.locacao.apuracaolocacao.model;

import com.touchcomp.basementor.constants.enums.EnumConstantsMentorSimNao;
import com.touchcomp.basementor.model.vo.ApuracaoLocacaoContratoBem;
import com.touchcomp.basementor.model.vo.PlanoContaGerencial;
import com.touchcomp.basementortools.constants.EnumConstantsCriteria;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import contato.dialog.ContatoDialogsHelper;
import contato.swing.table.column.ContatoButtonColumn;
import contato.swing.table.column.ContatoButtonColumnListener;

import java.util.Date;
import java.util.List;

import javax.swing.JTable;

import mentor.dao.DAOFactory;
import mentor.dao.impl.PlanoContaGerencialDAO;
import mentor.gui.components.table.StandardTableModel;
import mentor.gui.frame.framework.finder.FinderFrame;

import mentorcore.finder.BaseFilter;

public class ApuracaoLocacaoContratoBemTableModel extends StandardTableModel implements ContatoButtonColumnListener {

    public ApuracaoLocacaoContratoBemTableModel(List objects) {
        super(objects);
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        // These classes must follow getValueAt's column order. Column 5 is declared as
        // ContatoButtonColumn, matching the "Pesquisar" text that getValueAt returns for it.
        switch (columnIndex) {
            case 0:
                return Long.class;          //identificador Ativo
            case 1:
                return String.class;          //codigo
            case 2:
                return String.class;          //descricao - bem
            case 3:
                return String.class;          //codigo - planoContaGer
            case 4:
                return String.class;          //descricao
            case 5:
                return ContatoButtonColumn.class;          //btn pesquisar
            case 6:
                return Date.class;                         //data Inicial
            case 7:
                return Date.class;                        //data Final
            default:
                return null;
        }
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // Only the button column is editable, and setValueAt does nothing, so typed values are
        // never stored.
        switch (columnIndex) {
            case 5:
                return true;
            default:
                return false;
        }
    }

    @Override
    public int getColumnCount() {
        return 8;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // Columns 0 to 2, 6 and 7 call getContratoLocacaoBem() without a null check, and columns 0
        // to 2 also call getAtivo(), so each row needs both set. Columns 3 and 4 break out to
        // return null while no conta gerencial is chosen.
        ApuracaoLocacaoContratoBem vo = (ApuracaoLocacaoContratoBem) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getContratoLocacaoBem().getAtivo().getIdentificador();
            case 1:
                return vo.getContratoLocacaoBem().getAtivo().getCodigo();
            case 2:
                return vo.getContratoLocacaoBem().getAtivo().getNome();
            case 3:
                if (vo.getContaGerencial() != null) {
                    return vo.getContaGerencial().getCodigo();
                }
                break;
            case 4:
                if (vo.getContaGerencial() != null) {
                    return vo.getContaGerencial().getDescricao();
                }
                break;
            case 5:
                return "Pesquisar";
            case 6:
                return vo.getContratoLocacaoBem().getDataInicial();
            case 7:
                return vo.getContratoLocacaoBem().getDataFinal();
            default:
                break;
        }
        return null;
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
    }

    public void action(JTable jtable, int row, int column) {
        // ContatoButtonColumnListener callback for the Pesquisar column. It opens the finder on
        // PlanoContaGerencialDAO with one filter, ativo equal to the short value of SIM, so only
        // active plans are offered. A null result shows an error and leaves the row's conta
        // gerencial unchanged; otherwise the chosen plan is stored on the row object.
        ApuracaoLocacaoContratoBem vo = (ApuracaoLocacaoContratoBem) getObject(row);
        PlanoContaGerencialDAO planoContaGerencialDAO = DAOFactory.getInstance().getPlanoContaGerencialDAO();
        Object[] filtros = new Object[1];
        filtros[0] = new BaseFilter("ativo", EnumConstantsCriteria.EQUAL, Short.valueOf(EnumConstantsMentorSimNao.SIM.getValue()));
        PlanoContaGerencial pc = (PlanoContaGerencial) FinderFrame.findOne(planoContaGerencialDAO, ToolMethods.toList(filtros));
        if (pc == null) {
            ContatoDialogsHelper.showError("Plano Conta Gerencial não encontrado!");
        } else {
            vo.setContaGerencial(pc);
        }
    }
}
