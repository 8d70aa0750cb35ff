/*
 * Shows a list of business intelligence node links as a read-only two-column table of each linked
 * node's identifier and description, and handles button clicks on columns 5 to 8. For those clicks
 * the row is cast to a BusinessIntelligenceFiles record. Two of the actions let the user pick a
 * JRXML or JASPER file from disk and store its bytes on that record. A third writes the stored
 * JRXML bytes to a file the user chooses. The load actions also fill in the record's name from the
 * file name when the name is blank.
 */
package mentor.gui.frame.businessintelligence.bi.cadastrobusinessintelligence.model;

import com.touchcomp.basementor.model.vo.BusinessIntelligenceFiles;
import com.touchcomp.basementor.model.vo.BusinessIntelligenceNodo;
import com.touchcomp.basementorlogger.TLogger;

import contato.dialog.ContatoDialogsHelper;
import contato.swing.table.column.ContatoButtonColumnListener;
import contato.swing.table.model.ContatoTableModel;
import contato.util.contatofilechooser.ContatoFileChooserUtilities;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

import javax.swing.JTable;
import javax.swing.filechooser.FileFilter;

import mentor.gui.dialogs.DialogsHelper;

import mentorcore.utilities.CoreUtilityFactory;

public class BINodoTableModel extends ContatoTableModel implements ContatoButtonColumnListener {

    private final static TLogger logger = TLogger.get(BINodoTableModel.class);

    public BINodoTableModel(List objects) {
        super(objects);
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        // Column 0 is the numeric identifier and column 1 the text description. Any other index
        // falls back to Object.
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 1:
                return String.class;
        }
        return Object.class;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // Every branch returns false, so no cell in this table can be edited.
        switch (columnIndex) {
            case 0:
                return false;
            case 1:
                return false;
        }
        return false;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // Rows here are BusinessIntelligenceNodo links. Both displayed values come from the nested
        // nodo, not from the link itself.
        BusinessIntelligenceNodo vo = (BusinessIntelligenceNodo) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getNodo().getIdentificador();
            case 1:
                return vo.getNodo().getDescricao();
        }
        return null;
    }

    /**
     * Edits are ignored. This matches isCellEditable, which never lets the table start an edit.
     */
    public void setValueAt(Object aValue, int row, int column) {
    }

    /**
     * Dispatches on the clicked column index. Columns outside 5 to 8 fall through and do nothing.
     */
    public void action(JTable table, int row, int column) {
        BusinessIntelligenceFiles vo = (BusinessIntelligenceFiles) getObject(row);
        if (column == 5) {
            carregarTemplateSource(vo);
        } else if (column == 6) {
            carregarTemplateJasper(vo);
        } else if (column == 7) {
            exportarTemplate(vo);
        } else if (column == 8) {
            exportarAtualizandoCampos(vo);
        }
    }

    /**
     * The filter matches names ending in JRXML in any letter case, and accepts directories so the
     * user can navigate. If the chooser returns null, the record is left unchanged.
     */
    private void carregarTemplateSource(BusinessIntelligenceFiles vo) {
        try {
            File f = ContatoFileChooserUtilities.getFileToLoad(new FileFilter() {
                public boolean accept(File f) {
                    return (f.getName().toUpperCase().endsWith("JRXML") || f.isDirectory());
                }

                public String getDescription() {
                    return "JRXML";
                }
            });
            if (f != null) {
                FileInputStream inputStream = new FileInputStream(f);
                // The buffer is sized from available() and filled by a single read call.
                byte[] byteArray = new byte[inputStream.available()];
                inputStream.read(byteArray);
                vo.setSourceJrxml(byteArray);
                // The name is only filled in when blank, and it is cut at the first dot. For
                // example, "vendas.mensal.jrxml" becomes "vendas".
                if (vo.getNome() == null || vo.getNome().trim().length() == 0) {
                    String nome = f.getName();
                    if (nome.contains(".")) {
                        nome = nome.substring(0, nome.indexOf("."));
                    }
                    vo.setNome(nome);
                }
            }
        } catch (IOException e) {
            // On an IOException the error is logged and a generic message is shown. The record
            // keeps any bytes or name already set.
            logger.error(e.getClass(), e);
            ContatoDialogsHelper.showError("Erro ao carregar a imagem");
        }
    }

    /**
     * Same flow as the JRXML loader, but it matches JASPER names and stores the bytes with
     * setSourceJasper.
     */
    private void carregarTemplateJasper(BusinessIntelligenceFiles vo) {
        try {
            File f = ContatoFileChooserUtilities.getFileToLoad(new FileFilter() {
                public boolean accept(File f) {
                    return (f.getName().toUpperCase().endsWith("JASPER") || f.isDirectory());
                }

                public String getDescription() {
                    return "JASPER";
                }
            });
            if (f != null) {
                FileInputStream inputStream = new FileInputStream(f);
                byte[] byteArray = new byte[inputStream.available()];
                inputStream.read(byteArray);
                vo.setSourceJasper(byteArray);
                if (vo.getNome() == null || vo.getNome().trim().length() == 0) {
                    String nome = f.getName();
                    if (nome.contains(".")) {
                        nome = nome.substring(0, nome.indexOf("."));
                    }
                    vo.setNome(nome);
                }
            }
        } catch (IOException e) {
            logger.error(e.getClass(), e);
            ContatoDialogsHelper.showError("Erro ao carregar a imagem");
        }
    }

    private void exportarTemplate(BusinessIntelligenceFiles vo) {
        try {
            // A non-blank name is required because the proposed output file name is built from it.
            if (vo.getNome() == null || vo.getNome().trim().length() == 0) {
                DialogsHelper.showError("Primeiro, informe o nome para o arquivo.");
                return;
            }
            String arquivo = vo.getNome();
            File f = ContatoFileChooserUtilities.getDirectoryAndFileToSave(CoreUtilityFactory.getUtilityFile().getFileName(arquivo, "jrxml"));
            // The chooser's result goes through getFileName with the same extension before the
            // null check below.
            f = CoreUtilityFactory.getUtilityFile().getFileName(f, "jrxml");
            // A null at this point is treated as the user not having picked a location.
            if (f == null) {
                DialogsHelper.showError("Primeiro, selecione um diretório.");
                return;
            }
            // Writes the whole JRXML byte array, then flushes and closes the stream.
            FileOutputStream out = new FileOutputStream(f);
            out.write(vo.getSourceJrxml());
            out.flush();
            out.close();
            DialogsHelper.showInfo("Arquivo gerado com sucesso.");
        } catch (IOException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao exportar o arquivo.");
        }
    }

    public void exportarAtualizandoCampos(BusinessIntelligenceFiles vo) {
        throw new UnsupportedOperationException("Implementar na classe.");
    }

}
