/*
 * Shows TipoBandeiraTEF rows in an eight-column table where columns 2 and 6 are button columns
 * that open finder dialogs. A click reaches action, which uses the column to pick either a card
 * brand or a person and sets it on the row object. getValueAt then shows their code, description,
 * identifier, CNPJ and name in columns 0, 1, 3, 4 and 5. Column 7 holds the card fee and is the
 * only column whose value is written through setValueAt.
 */
package mentor.gui.frame.cupomfiscal.formaspagcupomfiscal.model;

import com.touchcomp.basementor.model.vo.BandeiraTEF;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.TipoBandeiraTEF;
import com.touchcomp.basementortools.constants.EnumConstantsCriteria;

import contato.swing.table.column.ContatoButtonColumn;
import contato.swing.table.column.ContatoButtonColumnListener;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JTable;

import mentor.dao.DAOFactory;
import mentor.gui.components.table.StandardTableModel;
import mentor.gui.frame.framework.finder.FinderFrame;

import mentorcore.finder.BaseFilter;

public class TipoBandeiraTEFTableModel extends StandardTableModel implements ContatoButtonColumnListener {

    public TipoBandeiraTEFTableModel(List objects) {
        super(objects);
    }

    /**
     * Indexed by column, and its eight entries must match getColumnCount and types; columns 2 and
     * 6 are the button columns and column 7 is the fee.
     */
    boolean[] canEdit = new boolean[]{
        false, false, true, false, false, false, true, true
    };

    Class[] types = new Class[]{
        java.lang.String.class, java.lang.String.class, ContatoButtonColumn.class,
        java.lang.Long.class, java.lang.String.class, java.lang.String.class,
        ContatoButtonColumn.class, java.lang.Double.class
    };

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return canEdit[columnIndex];
    }

    @Override
    public int getColumnCount() {
        return 8;
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        return types[columnIndex];
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // Button columns 2 and 6 fall to the default and show null; a missing brand or person
        // shows an empty string, except in column 3, which shows null.
        TipoBandeiraTEF vo = (TipoBandeiraTEF) this.getObjects().get(rowIndex);
        switch (columnIndex) {
            case 0:
                if (vo.getBandeiraTEF() != null) {
                    return vo.getBandeiraTEF().getCodigo();
                }
                return "";
            case 1:
                if (vo.getBandeiraTEF() != null) {
                    return vo.getBandeiraTEF().getDescricao();
                }
                return "";
            case 3:
                if (vo.getPessoa() != null) {
                    return vo.getPessoa().getIdentificador();
                }
                return null;
            case 4:
                if (vo.getPessoa() != null) {
                    return vo.getPessoa().getComplemento().getCnpj();
                }
                return "";
            case 5:
                if (vo.getPessoa() != null) {
                    return vo.getPessoa().getNome();
                }
                return "";
            case 7:
                return vo.getTaxaCartao();
            default:
                return null;
        }
    }

    @Override
    public void action(JTable table, int row, int column) {
        TipoBandeiraTEF vo = (TipoBandeiraTEF) this.getObject(row);
        if (column == 2) {
            setBandeiraTEF(vo);
        } else if (column == 6) {
            setPessoa(vo);
        }
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
        TipoBandeiraTEF vo = (TipoBandeiraTEF) this.getObjects().get(row);
        switch (column) {
            case 7:
                vo.setTaxaCartao((Double) aValue);
                break;
        }
    }

    private void setBandeiraTEF(TipoBandeiraTEF tipoBandeiraTEF) {
        Short debitoCredito = tipoBandeiraTEF.getTipoPagamento().getCodigo();
        List<BaseFilter> restrictions = new ArrayList<BaseFilter>();
        // The finder lists only brands whose debitoCredito matches the payment type: a type code
        // of 9 asks for 0, and any other code, for example 3, asks for 1.
        if (debitoCredito == 9) {
            restrictions.add(new BaseFilter("debitoCredito", EnumConstantsCriteria.EQUAL, (short) 0));
        } else {
            restrictions.add(new BaseFilter("debitoCredito", EnumConstantsCriteria.EQUAL, (short) 1));
        }
        BandeiraTEF bandeira = (BandeiraTEF) FinderFrame.findOne(DAOFactory.getInstance().getDAOBandeiraTEF(), restrictions);
        // A cancelled search returns null and leaves the current brand unchanged; setPessoa treats
        // a null person the same way.
        if (bandeira != null) {
            tipoBandeiraTEF.setBandeiraTEF(bandeira);
        }
    }

    private void setPessoa(TipoBandeiraTEF tipoBandeiraTEF) {
        // Unlike the brand search, this one applies no filters.
        Pessoa pessoa = (Pessoa) FinderFrame.findOne(DAOFactory.getInstance().getDAOPessoa());
        if (pessoa != null) {
            tipoBandeiraTEF.setPessoa(pessoa);
        }
    }
}
