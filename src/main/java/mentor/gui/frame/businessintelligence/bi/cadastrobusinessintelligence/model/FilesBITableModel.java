/*
 * Backs an editable table of BusinessIntelligenceFiles template records. Each row shows the
 * identifier, name, layout key, a main-file flag, whether the source and compiled bytes are
 * loaded, and button columns. Edits to the name, layout key and main flag are written straight
 * into the record. Loading and export depend on the frame's current template type. In Word mode
 * one .docx is stored in both byte fields and exported as .docx. Otherwise a .jrxml and its
 * sibling .jasper are read together and written out as a pair. Export asks for one directory and
 * writes every given row into it, and single-row export reuses that path with a one-element list.
 */
package mentor.gui.frame.businessintelligence.bi.cadastrobusinessintelligence.model;

import com.touchcomp.basementor.constants.enums.bi.EnumConstBusinessIntTipoTemplate;
import com.touchcomp.basementor.model.vo.BusinessIntelligenceFiles;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import contato.dialog.ContatoDialogsHelper;
import contato.swing.table.column.ContatoButtonColumn;
import contato.swing.table.column.ContatoButtonColumnListener;
import contato.swing.table.model.ContatoTableModel;
import contato.util.contatofilechooser.ContatoFileChooserUtilities;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.List;

import javax.swing.JTable;
import javax.swing.filechooser.FileFilter;

import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.businessintelligence.bi.cadastrobusinessintelligence.BusinessIntelligenceFrame;

public class FilesBITableModel extends ContatoTableModel implements ContatoButtonColumnListener {

    private final static TLogger logger = TLogger.get(FilesBITableModel.class);
    /**
     * The owning frame is queried for its template type on every load and export, so changing the
     * type changes what later clicks do. It must be non-null for those calls.
     */
    private BusinessIntelligenceFrame pnlBI;

    public FilesBITableModel(List objects, BusinessIntelligenceFrame pnlBI) {
        super(objects);
        this.pnlBI = pnlBI;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        // Columns 3 to 5 report Boolean, which a JTable renders as checkboxes. Columns 6 to 9
        // report ContatoButtonColumn for the button cells.
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 1:
                return String.class;
            case 2:
                return String.class;
            case 3:
                return Boolean.class;
            case 4:
                return Boolean.class;
            case 5:
                return Boolean.class;
            case 6:
                return ContatoButtonColumn.class;
            case 7:
                return ContatoButtonColumn.class;
            case 8:
                return ContatoButtonColumn.class;
            case 9:
                return ContatoButtonColumn.class;
        }
        return Object.class;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // The identifier and the two loaded flags are read-only because they are derived from the
        // record. Name, layout key, main flag and the button columns are editable.
        switch (columnIndex) {
            case 0:
                return false;
            case 1:
                return true;
            case 2:
                return true;
            case 3:
                return true;
            case 4:
                return false;
            case 5:
                return false;
            case 6:
                return true;
            case 7:
                return true;
            case 8:
                return true;
            case 9:
                return true;
        }
        return false;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        BusinessIntelligenceFiles vo = (BusinessIntelligenceFiles) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            case 1:
                return vo.getNome();
            case 2:
                return vo.getChaveLayout();
            case 3:
                // The main flag shows checked only when the stored short is exactly 1. Null or any
                // other value shows unchecked.
                return (vo.getArquivoPrincipal() != null && vo.getArquivoPrincipal().shortValue() == (short) 1);
            case 4:
                // The loaded flags test only for non-null bytes, so an empty array still counts as
                // loaded.
                return (vo.getSourceJrxml() != null);
            case 5:
                return (vo.getSourceJasper() != null);
            // Button cells carry no value.
            case 6:
                return null;
            case 7:
                return null;
            case 8:
                return null;
            case 9:
                return null;
        }
        return null;
    }

    public void setValueAt(Object aValue, int row, int column) {
        BusinessIntelligenceFiles vo = (BusinessIntelligenceFiles) getObject(row);
        switch (column) {
            case 1:
                vo.setNome((String) aValue);
                break;
            case 2:
                vo.setChaveLayout((String) aValue);
                break;
            case 3:
                // Expects a non-null Boolean, as a checkbox editor supplies. True is stored as 1
                // and false as 0.
                Boolean principal = (Boolean) aValue;
                vo.setArquivoPrincipal(principal ? (short) 1 : (short) 0);
                break;
        }
    }

    /**
     * Only the load button (6) and the export button (7) are handled. Clicks on columns 8 and 9 do
     * nothing here.
     */
    public void action(JTable table, int row, int column) {
        BusinessIntelligenceFiles vo = (BusinessIntelligenceFiles) getObject(row);
        if (column == 6) {
            carregarTemplateSource(vo);
        } else if (column == 7) {
            exportAllFiles(Arrays.asList(vo));
        }
    }

    /**
     * Returns the file the user picked, or null when the user cancels or loading fails.
     */
    public File carregarTemplateSource(BusinessIntelligenceFiles vo) {
        if (ToolMethods.isEquals(pnlBI.getTipoTemplate(), EnumConstBusinessIntTipoTemplate.WORD)) {
            return carregarWord(vo);
        }
        return carregarJasper(vo);
    }

    /**
     * A row without a name or without source bytes shows an error and is skipped, and the caller's
     * loop continues. An IOException goes up to the caller and stops the loop.
     */
    private void exportarTemplate(BusinessIntelligenceFiles vo, File dir) throws IOException {
        if (vo.getNome() == null || vo.getNome().trim().length() == 0) {
            DialogsHelper.showError("Primeiro, informe o nome para o arquivo.");
            return;
        }
        // Word mode also checks this field, because the .docx bytes are stored in it.
        if (vo.getSourceJrxml() == null) {
            DialogsHelper.showError("Primeiro, carregue o arquivo.");
            return;
        }

        if (ToolMethods.isEquals(pnlBI.getTipoTemplate(), EnumConstBusinessIntTipoTemplate.WORD)) {
            // The path is the directory plus the name plus ".docx". FileOutputStream replaces any
            // existing file with that name.
            File fJrxml = new File(dir.getAbsolutePath() + File.separator + vo.getNome() + ".docx");
            try (FileOutputStream out = new FileOutputStream(fJrxml)) {
                out.write(vo.getSourceJrxml());
                out.flush();
            }

            //Word Grava somente docx. Na opção carregar, ele salva nos 2 campos jrxml e jasper
        } else {
            File fJrxml = new File(dir.getAbsolutePath() + File.separator + vo.getNome() + ".jrxml");
            try (FileOutputStream out = new FileOutputStream(fJrxml)) {
                out.write(vo.getSourceJrxml());
                out.flush();
            }

            // The .jasper file is written only when compiled bytes are present. A record with only
            // source bytes exports just the .jrxml.
            if (vo.getSourceJasper() != null) {
                fJrxml = new File(dir.getAbsolutePath() + File.separator + vo.getNome() + ".jasper");
                try (FileOutputStream out = new FileOutputStream(fJrxml)) {
                    out.write(vo.getSourceJasper());
                    out.flush();
                }
            }
        }
    }

    /**
     * Exports every row in the table to one chosen directory.
     */
    public void exportAllFiles() {
        exportAllFiles(getObjects());
    }

    private void exportAllFiles(List data) {
        try {
            // A cancelled chooser or a directory that does not exist ends the export silently,
            // with no message.
            File dir = ContatoFileChooserUtilities.getDirectoryToSave(null);
            if (dir == null || !dir.exists()) {
                return;
            }
            for (Object object : data) {
                BusinessIntelligenceFiles b = (BusinessIntelligenceFiles) object;
                exportarTemplate(b, dir);
            }
            // The success message appears even when some rows were skipped for lacking a name or
            // loaded source.
            DialogsHelper.showInfo("Arquivo gerado com sucesso.");
        } catch (IOException ex) {
            // The first write failure aborts the remaining rows. Files already written stay on
            // disk.
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao exportar o arquivo.");
        }
    }

    /**
     * Unlike the blank-only rule in the node table, the record's name is always overwritten here.
     * The sibling .jasper is looked up from that name. For example, picking "vendas.mensal.jrxml"
     * sets the name to "vendas" and looks for "vendas.jasper" in the same folder.
     */
    private File carregarJasper(BusinessIntelligenceFiles vo) {
        try {
            File f = ContatoFileChooserUtilities.getFileToLoad(new FileFilter() {
                public boolean accept(File f) {
                    return (f.getName().toUpperCase().endsWith("JRXML") || f.isDirectory());
                }

                public String getDescription() {
                    return "JRXML";
                }
            });
            if (f == null) {
                return null;
            }

            String nome = f.getName();
            if (nome.contains(".")) {
                nome = nome.substring(0, nome.indexOf("."));
            }
            vo.setNome(nome);
            File jasperFile = new File(f.getParentFile().getAbsolutePath() + File.separator + nome + ".jasper");

            // When the compiled file is missing, the name has already been changed but both byte
            // fields keep their old values.
            if (!jasperFile.exists()) {
                DialogsHelper.showError("Arquivo jasper não existe. Compile seu relatorio.");
                return null;
            }

            try (FileInputStream inputStream = new FileInputStream(f)) {
                byte[] byteArray = new byte[inputStream.available()];
                inputStream.read(byteArray);
                vo.setSourceJrxml(byteArray);
            }

            // The .jrxml bytes are stored first. If this read fails, the source field has already
            // been replaced while the compiled field is unchanged.
            try (FileInputStream inputStream = new FileInputStream(jasperFile)) {
                byte[] byteArray = new byte[inputStream.available()];
                inputStream.read(byteArray);
                vo.setSourceJasper(byteArray);
            }
            return f;

        } catch (IOException e) {
            logger.error(e.getClass(), e);
            ContatoDialogsHelper.showError("Erro ao carregar a imagem");
        }
        return null;
    }

    /**
     * Picks a .docx, always replaces the record's name with the file name cut at the first dot,
     * and stores the file's bytes in both byte fields.
     */
    private File carregarWord(BusinessIntelligenceFiles vo) {
        try {
            File f = ContatoFileChooserUtilities.getFileToLoad(new FileFilter() {
                public boolean accept(File f) {
                    return (f.getName().toUpperCase().endsWith("DOCX") || f.isDirectory());
                }

                public String getDescription() {
                    return ".docx";
                }
            });
            if (f == null) {
                return null;
            }
            String nome = f.getName();
            if (nome.contains(".")) {
                nome = nome.substring(0, nome.indexOf("."));
            }
            vo.setNome(nome);
            try (FileInputStream inputStream = new FileInputStream(f)) {
                byte[] byteArray = new byte[inputStream.available()];
                inputStream.read(byteArray);
                vo.setSourceJrxml(byteArray);
                inputStream.read(byteArray);
                // The same array object ends up in both the source and compiled fields.
                vo.setSourceJasper(byteArray);
            }
            return f;
        } catch (IOException e) {
            logger.error(e.getClass(), e);
            ContatoDialogsHelper.showError("Erro ao carregar a imagem");
        }

        return null;
    }
}
