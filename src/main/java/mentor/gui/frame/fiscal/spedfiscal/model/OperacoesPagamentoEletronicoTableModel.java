/*
 * Backs a Swing table that shows and edits electronic payment operation records
 * (SpedFiscalOperacaoPagEletronico), one per row. Each row links two people, a payment institution
 * and a transaction intermediary. Either one can be set in two ways: by typing an identifier in
 * column 0 or 4, which is looked up through the person service, or by pressing the button in
 * column 3 or 7, which opens a person finder. Columns 8 to 10 hold totals that are edited
 * directly. Columns 2 and 6 use the defaults: Object class, read-only, and a null value.
 */
package mentor.gui.frame.fiscal.spedfiscal.model;

import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.SpedFiscalOperacaoPagEletronico;
import com.touchcomp.basementorservice.service.impl.pessoa.ServicePessoaImpl;
import com.touchcomp.basementorspringcontext.ConfApplicationContext;

import contato.swing.table.column.ContatoButtonColumn;
import contato.swing.table.column.ContatoButtonColumnListener;

import java.util.List;

import javax.swing.JTable;

import mentor.gui.components.table.StandardTableModel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.framework.finder.FinderFrame;

import mentorcore.dao.CoreDAOFactory;

public class OperacoesPagamentoEletronicoTableModel extends StandardTableModel implements ContatoButtonColumnListener {

    public OperacoesPagamentoEletronicoTableModel(List objects) {
        super(objects);
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        // Columns 3 and 7 report ContatoButtonColumn, and action reacts to clicks on exactly those
        // indexes, so the two methods must keep the same column numbers.
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 1:
                return String.class;
            case 3:
                return ContatoButtonColumn.class;
            case 4:
                return Long.class;
            case 5:
                return String.class;
            case 7:
                return ContatoButtonColumn.class;
            case 8:
                return Double.class;
            case 9:
                return Double.class;
            case 10:
                return Double.class;
            default:
                return Object.class;
        }
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // The label columns 1 and 5 are read-only because they are derived from the chosen person.
        // Editing the identifier column next to each one changes what it shows.
        switch (columnIndex) {
            case 0:
                return true;
            case 1:
                return false;
            case 3:
                return true;
            case 4:
                return true;
            case 5:
                return false;
            case 7:
                return true;
            case 8:
                return true;
            case 9:
                return true;
            case 10:
                return true;
            default:
                return false;
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        SpedFiscalOperacaoPagEletronico vo = (SpedFiscalOperacaoPagEletronico) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                // With no person set the cell shows 0. If 0 is typed back, getPessoaFromId returns
                // null, which clears the person.
                if (vo.getPessoaInstituicaoPagamento() != null) {
                    return vo.getPessoaInstituicaoPagamento().getIdentificador();
                } else {
                    return (long) 0;
                }
            case 1:
                if (vo.getPessoaInstituicaoPagamento() != null) {
                    // Joins the person's name and the CNPJ from its complemento. For example, name
                    // "Alpha" with CNPJ "123" is shown as "Alpha / 123".
                    return vo.getPessoaInstituicaoPagamento().getNome() + " / " + vo.getPessoaInstituicaoPagamento().getComplemento().getCnpj();
                } else {
                    return "";
                }
            // Button cells carry no value of their own. Their effect comes only through action.
            case 3:
                return null;
            case 4:
                if (vo.getPessoaIntermediadorTransacao() != null) {
                    return vo.getPessoaIntermediadorTransacao().getIdentificador();
                } else {
                    return (long) 0;
                }
            case 5:
                if (vo.getPessoaIntermediadorTransacao() != null) {
                    return vo.getPessoaIntermediadorTransacao().getNome() + " / " + vo.getPessoaIntermediadorTransacao().getComplemento().getCnpj();
                } else {
                    return "";
                }
            case 7:
                return null;
            case 8:
                return vo.getValorTotalVendaPrestacaoServicos();
            case 9:
                return vo.getValorTotalIss();
            case 10:
                return vo.getValorTotalOutros();
            default:
                return null;
        }
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
        SpedFiscalOperacaoPagEletronico vo = (SpedFiscalOperacaoPagEletronico) getObject(row);
        switch (column) {
            case 0:
                // A null edit leaves the current person in place. Any parsed identifier replaces
                // it, and an identifier of 0 or less, or one that is not found, sets the person to
                // null.
                if (aValue != null) {
                    vo.setPessoaInstituicaoPagamento(getPessoaFromId(aValue));
                }
                break;
            case 4:
                if (aValue != null) {
                    vo.setPessoaIntermediadorTransacao(getPessoaFromId(aValue));
                }
                break;
            case 8:
                // The cast relies on getColumnClass declaring Double for columns 8 to 10, so the
                // editor supplies Double values.
                vo.setValorTotalVendaPrestacaoServicos((Double) aValue);
                break;
            case 9:
                vo.setValorTotalIss((Double) aValue);
                break;
            case 10:
                vo.setValorTotalOutros((Double) aValue);
                break;
        }
    }

    @Override
    public void action(JTable table, int rowIndex, int columnIndex) {
        SpedFiscalOperacaoPagEletronico vo = (SpedFiscalOperacaoPagEletronico) getObject(rowIndex);

        // Clicks in any column other than the two button columns are ignored.
        if (columnIndex == 3) {
            setPessoaInstPagamento(vo);
        } else if (columnIndex == 7) {
            setPessoaIntermediador(vo);
        }
    }

    private void setPessoaInstPagamento(SpedFiscalOperacaoPagEletronico vo) {
        // Opens a search over persons. A null result, such as a cancelled search, keeps the person
        // already set.
        Pessoa p = (Pessoa) FinderFrame.findOne(CoreDAOFactory.getInstance().getDAOPessoa());
        if (p != null) {
            vo.setPessoaInstituicaoPagamento(p);
        }
    }

    private void setPessoaIntermediador(SpedFiscalOperacaoPagEletronico vo) {
        Pessoa p = (Pessoa) FinderFrame.findOne(CoreDAOFactory.getInstance().getDAOPessoa());
        if (p != null) {
            vo.setPessoaIntermediadorTransacao(p);
        }
    }

    /**
     * Parses the cell text as a whole number, so non-numeric text makes Long.parseLong throw
     * NumberFormatException. For example, "15" is fetched by id 15, and if it is missing an info
     * dialog is shown and null is returned. "0" or "-3" returns null without any lookup.
     */
    private Pessoa getPessoaFromId(Object aValue) {
        String aux = aValue.toString();
        Long id = Long.parseLong(aux);
        if (id > 0) {
            ServicePessoaImpl service = (ServicePessoaImpl) ConfApplicationContext.getBean(ServicePessoaImpl.class);
            Pessoa p = (Pessoa) service.get(id);
            if (p == null) {
                DialogsHelper.showInfo("Nenhuma pessoa encontrada com este identificador!");
            }
            return p;
        }
        return null;
    }
}
