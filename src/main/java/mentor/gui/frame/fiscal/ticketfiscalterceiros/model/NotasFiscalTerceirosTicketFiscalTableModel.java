/*
 * Table model that lists third-party invoices together with the fiscal ticket linked to each one.
 * Each row is a HashMap holding the invoice under "NOTA_FISCAL_TERCEIROS" and the ticket, which
 * may be absent, under "TICKET_ENTRADA". getValueAt derives the displayed columns from these two
 * objects. The user changes the link either by typing a ticket id in column 5, which setValueAt
 * resolves through the ticket service, or by pressing the button in column 7, which opens a
 * finder. Both paths write only the "TICKET_ENTRADA" entry, so the invoice object in a row is
 * never replaced.
 */
package mentor.gui.frame.fiscal.ticketfiscalterceiros.model;

import com.touchcomp.basementor.model.vo.ItemNotaTerceiros;
import com.touchcomp.basementor.model.vo.NotaFiscalTerceiros;
import com.touchcomp.basementor.model.vo.TicketFiscalTerceiros;
import com.touchcomp.basementorservice.service.impl.ticketfiscalterceiros.ServiceTicketFiscalTerceirosImpl;
import com.touchcomp.basementorspringcontext.Context;
import com.touchcomp.basementortools.constants.EnumConstantsCriteria;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import contato.swing.table.column.ContatoButtonColumn;
import contato.swing.table.column.ContatoButtonColumnListener;

import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import javax.swing.JTable;

import mentor.gui.components.table.StandardTableModel;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.finder.BaseFilter;

public class NotasFiscalTerceirosTicketFiscalTableModel extends StandardTableModel implements ContatoButtonColumnListener {

    private final ServiceTicketFiscalTerceirosImpl serviceTicketFiscalTerceirosImpl = (ServiceTicketFiscalTerceirosImpl) Context.get(ServiceTicketFiscalTerceirosImpl.class);

    public NotasFiscalTerceirosTicketFiscalTableModel(List objects) {
        super(objects);
    }

    /**
     * Indexed by column number, so only column 5 (ticket id) and column 7 (button) are editable.
     * This array and types must both keep nine entries to match getColumnCount.
     */
    boolean[] canEdit = new boolean[]{
        false, false, false, false, false, true, false, true, false
    };

    /**
     * Column 7 is declared as a button column, and getValueAt has no case for it, so it returns
     * null there.
     */
    Class[] types = new Class[]{
        Integer.class, String.class, Date.class, Double.class, Double.class, Long.class, String.class, ContatoButtonColumn.class, Double.class
    };

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return canEdit[columnIndex];
    }

    @Override
    public int getColumnCount() {
        return 9;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        return types[columnIndex];
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // Every row object is cast to a HashMap, so rows must be built with the two keys read
        // below.
        HashMap rowValues = (HashMap) getObject(rowIndex);
        NotaFiscalTerceiros notaFiscalTerceiros = (NotaFiscalTerceiros) rowValues.get("NOTA_FISCAL_TERCEIROS");
        TicketFiscalTerceiros ticketFiscalTerceiros = (TicketFiscalTerceiros) rowValues.get("TICKET_ENTRADA");

        switch (columnIndex) {
            case 0:
                return notaFiscalTerceiros.getNumeroNota();
            case 1:
                return notaFiscalTerceiros.getUnidadeFatFornecedor().getFornecedor().getPessoa().getNome();
            case 2:
                return notaFiscalTerceiros.getDataEntrada();
            case 3:
                return notaFiscalTerceiros.getValoresNfTerceiros().getValorTotal();
            case 4:
                // Sums the total quantity of every item on the invoice. For example, items with
                // 2.0 and 3.5 give 5.5, and an invoice with no items gives 0.0.
                Double quantidade = 0.0;
                for (ItemNotaTerceiros itemNotaTerceiros : notaFiscalTerceiros.getItemNotaTerceiros()) {
                    quantidade = quantidade + itemNotaTerceiros.getQuantidadeTotal();
                }
                return quantidade;
            case 5:
                if (ticketFiscalTerceiros != null) {
                    return ticketFiscalTerceiros.getIdentificador();
                }
                // Zero is shown for the id when no ticket is linked, just as column 8 shows 0.0
                // for weight.
                return 0l;
            case 6:
                if (ticketFiscalTerceiros != null) {
                    return ticketFiscalTerceiros.toString();
                } else {
                    return "";
                }
            case 8:
                if (ticketFiscalTerceiros != null) {
                    return ticketFiscalTerceiros.getPesoLiquidoBalanca();
                } else {
                    return 0d;
                }
        }
        return null;
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
        HashMap rowValues = (HashMap) getObjects().get(row);

        switch (column) {
            case 5:
                // The typed value is cast to Long and looked up for the logged company. Whatever
                // the lookup returns, null included, replaces the current link. A null value would
                // open the finder instead of doing a lookup.
                rowValues.put("TICKET_ENTRADA", pesquisarTicketEntrada((Long) aValue));
                break;

        }
    }

    @Override
    public void action(JTable table, int row, int column) {
        HashMap rowValues = (HashMap) getObject(row);
        // Only the button in column 7 opens the finder. Closing the finder with no choice keeps
        // the current link.
        if (ToolMethods.isEquals(column, 7)) {
            TicketFiscalTerceiros ticketFiscalTerceiros = pesquisarTicketEntrada(null);
            if (ticketFiscalTerceiros != null) {
                rowValues.put("TICKET_ENTRADA", ticketFiscalTerceiros);
            }
        }
    }

    /**
     * A non-null id does a direct service lookup scoped to the logged company. A null id opens an
     * interactive finder and returns the user's choice.
     */
    private TicketFiscalTerceiros pesquisarTicketEntrada(Long idTicketEntrada) {
        if (idTicketEntrada != null) {
            return serviceTicketFiscalTerceirosImpl.pesquisarTicketFiscalEntradaEmpresaIdTicketEntrada(StaticObjects.getLogedEmpresa(), idTicketEntrada);
        } else {
            // The IS_NULL filter on "notaTerceiros" limits the finder to tickets whose
            // notaTerceiros field is still empty.
            return (TicketFiscalTerceiros) FinderFrame.findOne(CoreDAOFactory.getInstance().getDAOTicketFiscalTerceiros(), Arrays.asList(new BaseFilter("notaTerceiros", EnumConstantsCriteria.IS_NULL)));
        }
    }
}
