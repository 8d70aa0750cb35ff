/*
 * Table model for XML notes. Each row shows series, number, key, issuer and recipient, read from
 * the note's first NFe or, when that list is null or empty, from its first CTe, along with the
 * billing unit of the taking client (tomador). The tomador can be set in two ways. Typing a client
 * identifier into column 5 makes setValueAt resolve it through ClienteUtilities. Pressing the
 * "Pesquisar" button in column 7 calls action, which opens a finder on UnidadeFatCliente. Both
 * paths write straight into the row's XMLNota.
 */
package mentor.gui.frame.transportador.importacaoxmlnotascte.model;

import com.touchcomp.basementor.model.vo.UnidadeFatCliente;
import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoButton;
import contato.swing.table.column.ContatoButtonColumnListener;

import cteapplication2.versao300.model.CteProc;

import java.util.List;

import javax.swing.JTable;

import mentor.dao.DAOFactory;
import mentor.gui.components.table.StandardTableModel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.gui.frame.transportador.lotefaturamentocte.model.XMLNota;
import mentor.utilities.cliente.ClienteUtilities;
import mentor.utilities.cliente.exceptions.ClienteNotFoundException;

import mentorcore.exceptions.ExceptionService;

import nfe.versao400.model.TNfeProc;

public class ImportNotasRedRpsTableModel extends StandardTableModel implements ContatoButtonColumnListener{

    private static TLogger logger = TLogger.get(ImportNotasRedRpsTableModel.class);
    
    public ImportNotasRedRpsTableModel(List objects) {
        super(objects);
    }
    
    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // Rows are XMLNota objects. Columns 0, 1, 3 and 4 need either a non-empty NFe list or at
        // least one CTe on the note.
        XMLNota vo = (XMLNota) getObject(rowIndex);
        switch (columnIndex){
            case 0:{
                // A null or empty NFe list falls back to CTe.
                if (vo.getNfeProc() != null && !vo.getNfeProc().isEmpty()){
                    return ((TNfeProc) vo.getNfeProc().get(0)).getNFe().getInfNFe().getIde().getSerie();
                }else{
                    return ((CteProc) vo.getCteProc().get(0)).getCTe().getInfCte().getIde().getSerie();
                }
            }
            case 1:{
                if (vo.getNfeProc() != null && !vo.getNfeProc().isEmpty()){
                    // The number is returned as a Long to match getColumnClass, so the column is
                    // handled numerically.
                    return new Long(((TNfeProc) vo.getNfeProc().get(0)).getNFe().getInfNFe().getIde().getNNF());
                }else{
                    return Long.valueOf(((CteProc) vo.getCteProc().get(0)).getCTe().getInfCte().getIde().getNCT());
                }
            }
            case 2:{
                return vo.getChaveNFeCTe();
            }
            case 3:{
                if (vo.getNfeProc() != null && !vo.getNfeProc().isEmpty()){
                    return ((TNfeProc) vo.getNfeProc().get(0)).getNFe().getInfNFe().getEmit().getXNome();
                }else{
                    return ((CteProc) vo.getCteProc().get(0)).getCTe().getInfCte().getEmit().getXNome();
                }
            }
            case 4:{
                if (vo.getNfeProc() != null && !vo.getNfeProc().isEmpty()){
                    return ((TNfeProc) vo.getNfeProc().get(0)).getNFe().getInfNFe().getDest().getXNome();
                }else{
                    return ((CteProc) vo.getCteProc().get(0)).getCTe().getInfCte().getDest().getXNome();
                }
            }
            case 5:{
                // Columns 5 and 6 stay empty until a tomador is chosen. Column 5 shows the
                // client's identifier and column 6 shows the unit's own text.
                if (vo.getClienteTomador() != null){
                    return vo.getClienteTomador().getCliente().getIdentificador();
                }
                return null;
            }
            case 6:{
                if (vo.getClienteTomador() != null){
                    return vo.getClienteTomador().toString();
                }
                return null;
            }
            case 7:{
                // Fixed label for the button column. The click is handled by action, not through a
                // stored value.
                return "Pesquisar";
            }
        }
        return null;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0: return String.class;
            case 1: return Long.class;
            case 2: return String.class;
            case 3: return String.class;
            case 4: return String.class;
            case 5: return Long.class;
            case 6: return String.class;
            case 7: return ContatoButton.class;
            default: return Object.class;
        }
    }
    
    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        switch (columnIndex) {
            case 0: return false;
            case 1: return false;
            case 2: return false;
            case 3: return false;
            case 4: return false;
            case 5: return true;
            case 6: return false;
            case 7: return true;
            default: return false;
        }
    }

    @Override
    public int getColumnCount() {
        // Must match the eight columns handled in getValueAt, getColumnClass and isCellEditable.
        return 8;
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        XMLNota vo = (XMLNota) getObject(rowIndex);
        switch(columnIndex){
            // The edited value is cast to Long, matching the Long class declared for column 5.
            // Edits to any other column are ignored.
            case 5: vo.setClienteTomador(findClienteTomador((Long) aValue)); break;
        }
    }
    
    /**
     * Returns the unit that was found. When the identifier matches no client or the service fails,
     * it logs the error, shows it, and returns null, which the caller stores and so clears the
     * tomador.
     */
    private UnidadeFatCliente findClienteTomador(Long aLong){
        UnidadeFatCliente unidadeFatCliente;
        try {
            unidadeFatCliente = ClienteUtilities.findUnidadeFatCliente(aLong);
            return unidadeFatCliente;
        } catch (ClienteNotFoundException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
        return null;
    }

    @Override
    public void action(JTable table, int row, int column) {
        XMLNota vo = (XMLNota) getObject(row);
        // Whatever the finder returns replaces the current tomador of the clicked row.
        vo.setClienteTomador((UnidadeFatCliente) FinderFrame.findOne(DAOFactory.getInstance().getDAOUnidadeFatCliente()));
    }

    
}
