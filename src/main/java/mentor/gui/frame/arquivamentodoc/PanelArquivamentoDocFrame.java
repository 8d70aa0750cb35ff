/*
 * A Swing panel that attaches groups of archived documents to a record object and manages the
 * files inside each group. buildPanel stores the record and a node, then loads that record's
 * groups into the left table, keyed by the record's id and canonical class name. Selecting a group
 * fills the right table with its items. The two buttons create or remove groups, and the options
 * combo dispatches by index to add, remove, export, print, reload, open and name-cleaning actions
 * on all or only the selected items. Edits in either table are saved at once through services
 * obtained from Context, so buildPanel must run before any action that reads currentVO.
 */
package mentor.gui.frame.arquivamentodoc;

import com.touchcomp.basementor.capsules.impl.CapsEmpresa;
import com.touchcomp.basementor.model.vo.ArquivamentoDoc;
import com.touchcomp.basementor.model.vo.ArquivamentoDocItens;
import com.touchcomp.basementor.model.vo.Nodo;
import com.touchcomp.basementor.model.vo.TipoArquivamentoDoc;
import com.touchcomp.basementorexceptions.exceptions.impl.decoder.ExceptionDecodeHexString;
import com.touchcomp.basementorexceptions.exceptions.impl.zip.ExceptionZip;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.helpers.impl.arquivamentodoc.HelperArquivamentoDoc;
import com.touchcomp.basementorservice.service.impl.arquivamentodoc.ServiceArquivamentoDocImpl;
import com.touchcomp.basementorservice.service.impl.arquivamentodoc.ServiceArquivamentoDocItensImpl;
import com.touchcomp.basementorservice.service.impl.tipoarquivamentodoc.ServiceTipoArquivamentoDocImpl;
import com.touchcomp.basementorspringcontext.Context;
import com.touchcomp.basementortools.tools.file.ToolFile;
import com.touchcomp.basementortools.tools.reflections.ToolReflections;
import com.touchcomp.basementortools.tools.string.ToolString;

import contato.exception.ContatoOpenToolsException;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDeleteButton;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoSearchButton;
import contato.swing.ContatoSplitPane;
import contato.swing.ContatoTable;
import contato.util.ContatoOpenToolsUtilities;
import contato.util.contatofilechooser.ContatoFileChooserUtilities;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;

import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.arquivamentodoc.model.ArquivamentoColumnModel;
import mentor.gui.frame.arquivamentodoc.model.ArquivamentoItemColumnModel;
import mentor.gui.frame.arquivamentodoc.model.ArquivamentoItemTableModel;
import mentor.gui.frame.arquivamentodoc.model.ArquivamentoTableModel;
import mentor.service.Service;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.tools.DateUtil;
import mentorcore.utilities.CoreUtilityFactory;

/**
 * The same instance serves as the ActionListener for the two group buttons and as the ItemListener
 * for the options combo; initFields registers it on all three.
 */
public class PanelArquivamentoDocFrame extends javax.swing.JPanel implements ActionListener, ItemListener {

    private TLogger logger = TLogger.get(this.getClass());
    /**
     * Passed unchanged into every group created by novoArquivamento.
     */
    private Nodo nodo;
    /**
     * The record whose groups are shown. Its reflected id and canonical class name key both the
     * lookup in loadPreviousArquivos and each new group. It stays null until buildPanel runs, and
     * getIdFromObject and novoArquivamento dereference it.
     */
    private Object currentVO;

    /**
     * Order matters: initComponents creates the widgets, initTable then replaces the placeholder
     * table models, and initFields installs the combo entries and listeners on those widgets.
     */
    public PanelArquivamentoDocFrame() {
        initComponents();
        initTable();
        initFields();
    }

    /**
     * Both fields are set before loading because loadPreviousArquivos reads currentVO to build the
     * query.
     */
    public void buildPanel(Object currentVO, Nodo nodo) {
        this.nodo = nodo;
        this.currentVO = currentVO;
        loadPreviousArquivos();
    }

    private void initFields() {

        // Entry positions are the dispatch keys. Index 0 is the blank entry and matches no case in
        // itemStateChanged, and indexes 1 to 14 map to its switch cases, so inserting or
        // reordering entries changes which action runs.
        DefaultComboBoxModel model = new DefaultComboBoxModel<>();
        model.addElement("");
        model.addElement("01- Adicionar arquivos");
        model.addElement("02- Remover arquivos");
        model.addElement("03- Exportar arquivos(Todos)");
        model.addElement("04- Exportar arquivos(Selecionados)");
        model.addElement("05- Imprimir arquivos(Todos)");
        model.addElement("06- Imprimir arquivos(Selecionados)");
        model.addElement("07- Recarregar Arquivos(Todos)");
        model.addElement("08- Recarregar Arquivos(Selecionados)");
        model.addElement("09- Recarregar de acordo com caminho");
        model.addElement("10- Abrir arquivos(Todos)");
        model.addElement("11- Abrir arquivos(Selecionados)");
        model.addElement("12- Abrir Local do arquivo(Selecionados)");
        model.addElement("13- Limpar Caracteres Especiais(Todos)");
        model.addElement("14- Limpar Caracteres Especiais(Selecionados)");

        cmbTodos.setModel(model);
        cmbTodos.addItemListener(this);

        btnNovoArquivamento.addActionListener(this);
        btnRemoverArquivamento.addActionListener(this);

    }

    private void initTable() {
        tblArquivamentos.setGetOutTableLastCell(false);
        tblArquivamentos.setProcessFocusFirstCell(false);

        // The group table model is subclassed so that an edit in column 1 (the description) is
        // persisted right after the model stores the value. Edits to other columns are kept only
        // in memory.
        tblArquivamentos.setModel(new ArquivamentoTableModel(null) {

            @Override
            public void setValueAt(Object aValue, int row, int column) {
                super.setValueAt(aValue, row, column);
                ArquivamentoDoc vo = (ArquivamentoDoc) this.getObject(row);

                if (column == 1) {

                    try {
                        // A null or empty edit is ignored, so nothing is saved and no error
                        // appears.
                        if (aValue != null && !((String) aValue).isEmpty()) {
                            // Text longer than 200 characters takes this branch, which stores the
                            // first 200 characters of the group's description. For a 250-character
                            // input the saved description has length 200. Text of 200 characters
                            // or fewer is stored as typed.
                            if (((String) aValue).length() > 200) {
                                vo.setDescricao(vo.getDescricao().substring(0, 200));
                            } else {
                                vo.setDescricao((String) aValue);
                            }

                            // isNew is false, so saveArquivamento swaps the saved object into the
                            // currently selected row; this relies on the edited row being the
                            // selected one.
                            saveArquivamento(vo, false);
                        }
                    } catch (Exception ex) {
                        logger.error(ex.getClass(), ex);
                        DialogsHelper.showError("Erro ao salvar o arquivamento.\n" + ex.getMessage());
                    }

                }

            }

        });

        tblArquivamentos.setColumnModel(new ArquivamentoColumnModel());

        // Each selection change reloads the item table from the selected group's item list, and an
        // empty selection clears it. This keeps the right table in step with the left one.
        tblArquivamentos.getSelectionModel().addListSelectionListener(new ListSelectionListener() {

            @Override
            public void valueChanged(ListSelectionEvent e) {
                ArquivamentoDoc arq = (ArquivamentoDoc) tblArquivamentos.getSelectedObject();
                if (arq != null) {
                    tblArquivos.addRows(arq.getItensDoc(), false);
                } else {
                    tblArquivos.clear();
                }
            }
        });

        // Only one item can be selected, so the "Selecionados" options and a double-click act on
        // at most one item.
        tblArquivos.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        // Any cell edit in the item table saves the whole item list through saveItens, not only
        // the edited row.
        tblArquivos.setModel(new ArquivamentoItemTableModel(null) {

            @Override
            public void setValueAt(Object aValue, int row, int column) {
                super.setValueAt(aValue, row, column);
                saveItens();
            }

        });

        tblArquivos.setColumnModel(new ArquivamentoItemColumnModel());
        tblArquivos.setReadWrite(
                );
        tblArquivos.setProcessFocusFirstCell(false);
        tblArquivos.setGetOutTableLastCell(false);
    }

    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        // Generated layout with a split pane: groups and their buttons on the left, and the item
        // options combo plus item table on the right. The table models set below are placeholders
        // that initTable replaces afterwards.
        contatoSplitPane1 = new ContatoSplitPane();
        contatoPanel2 = new ContatoPanel();
        contatoPanel1 = new ContatoPanel();
        btnNovoArquivamento = new ContatoSearchButton();
        btnRemoverArquivamento = new ContatoDeleteButton();
        contatoLabel1 = new ContatoLabel();
        jScrollPane2 = new JScrollPane();
        tblArquivamentos = new ContatoTable();
        contatoPanel3 = new ContatoPanel();
        contatoPanel4 = new ContatoPanel();
        jScrollPane1 = new JScrollPane();
        tblArquivos = new ContatoTable();
        cmbTodos = new ContatoComboBox();
        contatoLabel2 = new ContatoLabel();

        setLayout(new GridBagLayout());

        btnNovoArquivamento.setText("Novo");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        contatoPanel1.add(btnNovoArquivamento, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        contatoPanel1.add(btnRemoverArquivamento, gridBagConstraints);

        contatoLabel1.setText("Grupo Arquivos");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 2;
        contatoPanel1.add(contatoLabel1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(3, 0, 3, 0);
        contatoPanel2.add(contatoPanel1, gridBagConstraints);

        tblArquivamentos.setModel(new DefaultTableModel(
                new Object [][] {
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null}
                },
                new String [] {
                    "Title 1", "Title 2", "Title 3", "Title 4"
                }
        ));
        jScrollPane2.setViewportView(tblArquivamentos);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel2.add(jScrollPane2, gridBagConstraints);

        contatoSplitPane1.setLeftComponent(contatoPanel2);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 3, 0);
        contatoPanel3.add(contatoPanel4, gridBagConstraints);

        tblArquivos.setModel(new DefaultTableModel(
                new Object [][] {
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null}
                },
                new String [] {
                    "Title 1", "Title 2", "Title 3", "Title 4"
                }
        ));
        // The double-click handling lives in tblArquivosMouseClicked.
        tblArquivos.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                tblArquivosMouseClicked(evt);
            }
        });
        jScrollPane1.setViewportView(tblArquivos);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel3.add(jScrollPane1, gridBagConstraints);

        cmbTodos.setMinimumSize(new Dimension(300, 25));
        cmbTodos.setPreferredSize(new Dimension(300, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.insets = new Insets(2, 4, 0, 0);
        contatoPanel3.add(cmbTodos, gridBagConstraints);

        contatoLabel2.setText("Arquivos - Opções");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.insets = new Insets(4, 0, 0, 0);
        contatoPanel3.add(contatoLabel2, gridBagConstraints);

        contatoSplitPane1.setRightComponent(contatoPanel3);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 9;
        gridBagConstraints.gridheight = 13;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        add(contatoSplitPane1, gridBagConstraints);
    }// </editor-fold>//GEN-END:initComponents

    private void tblArquivosMouseClicked(MouseEvent evt) {//GEN-FIRST:event_tblArquivosMouseClicked
        // A click count of two or more opens the selected item as a temporary file; single clicks
        // only change the selection.
        if (evt.getClickCount() >= 2) {
            abrirArquivo(tblArquivos.getSelectedObjects());
        }
    }//GEN-LAST:event_tblArquivosMouseClicked

    private File exportarArquivo(ArquivamentoDocItens item, File dirOut) throws Exception {
        // The target path is the chosen directory plus the cleaned file name. For example, a
        // stored name "nota:fiscal?.pdf" is written as "notafiscal.pdf". Two items whose cleaned
        // names match resolve to the same path.
        File fout = new File(dirOut.getAbsolutePath() + File.separator + analizarNomeArquivoCaracterEspecial(item.getNomeArquivo()));
        // Bytes come from the service through getBytesFile, not from the item's own path, so
        // export works even when the original file no longer exists on disk.
        CoreUtilityFactory.getUtilityFile().writeBytesOnFile(fout, getBytesFile(item));
        return fout;
    }

    /**
     * First strips characters that ToolString treats as invalid UTF-8, then removes each of \ / :
     * * ? " < > | so the name can be used as a file name on common file systems.
     */
    private String analizarNomeArquivoCaracterEspecial(String nome) {
        String retorno = ToolString.clearInvalidUTF8Char(nome);

        retorno = retorno.replaceAll("[\\\\/:*?\"<>|]", "");

        return retorno;

    }

    private void exportarArquivos(List objects) {
        try {
            // A null result means the user closed the directory chooser without choosing; the
            // export stops after an informational message.
            File f = ContatoFileChooserUtilities.getDirectoryToSave("arquivamento_documentos");
            if (f == null) {
                DialogsHelper.showInfo("Primeiro selecione um local.");
                return;
            }

            // The first failing item ends the loop through the outer catch. Files already written
            // stay in the directory, and the directory is not opened.
            for (Object o : objects) {
                exportarArquivo((ArquivamentoDocItens) o, f);
            }

            ContatoOpenToolsUtilities.openFile(f.getAbsolutePath());
        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao exportar os arquivos.\n" + ex.getMessage());
        }
    }

    private void imprimirArquivo(ArquivamentoDocItens item) {
        try {
            // Each item is written to the temporary directory under its cleaned name and then sent
            // to the printer from there.
            File temp = new File(CoreUtilityFactory.getUtilityFile().getTMPDir());
            temp = exportarArquivo(item, temp);

            ContatoOpenToolsUtilities.printFile(temp);
        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao imprimir o arquivo.\n" + ex.getMessage());
        }
    }

    private void imprimirArquivos(List objects) {
        // Option 0 is the confirming answer; any other answer cancels before anything is printed.
        // The same question is shown whether the list holds all items or only the selected ones.
        if (0 != DialogsHelper.showQuestion("Deseja realmente imprimir todos os arquivos?")) {
            return;
        }
        try {
            // imprimirArquivo catches its own errors, so a failure on one item shows a message and
            // the loop moves on to the next item.
            for (Object o : objects) {
                imprimirArquivo((ArquivamentoDocItens) o);
            }
        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao exportar os arquivos.\n" + ex.getMessage());
        }
    }

    private void abrirArquivo(List objects) {
        for (Object object : objects) {
            ArquivamentoDocItens item = (ArquivamentoDocItens) object;

            try {
                // Every item is exported to the temporary directory and opened with the system
                // handler. The try sits inside the loop, so one failure does not stop the
                // remaining items.
                File f = CoreUtilityFactory.getUtilityFile().getFileTMPDir();
                f = exportarArquivo(item, f);

                ContatoOpenToolsUtilities.openFile(f.getAbsolutePath());
            } catch (Exception ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError("Erro ao abrir o arquivo.\n" + ex.getMessage());
            }

        }
    }

    // <editor-fold defaultstate="collapsed" desc="Arquivamento">
    @Override
    public void actionPerformed(ActionEvent e) {
        // Dispatches on the event source; only the two group buttons are registered here, so other
        // sources do nothing.
        if (e.getSource().equals(btnRemoverArquivamento)) {
            removerArquivamento();
        } else if (e.getSource().equals(btnNovoArquivamento)) {
            novoArquivamento();
        }
    }

    private void removerArquivos() {
        try {
            // Option 0 confirms; any other answer leaves both the database and the table
            // unchanged.
            if (0 != DialogsHelper.showQuestion("Deseja remover os itens? Isto remove definitivamente do banco de dados.")) {
                return;
            }

            ServiceArquivamentoDocItensImpl service = (ServiceArquivamentoDocItensImpl) Context.get(ServiceArquivamentoDocItensImpl.class);
            // The database delete runs before the rows are removed, so if the delete throws, the
            // rows stay visible and match the stored state.
            service.deleteItens(tblArquivos.getSelectedObjects());
            tblArquivos.deleteSelectedRowsFromStandardTableModel();

        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao desvincular os itens.");
        }
    }

    private void removerArquivamento() {
        try {
            // With no group selected this returns quietly, with no message.
            ArquivamentoDoc vo = (ArquivamentoDoc) tblArquivamentos.getSelectedObject();
            if (vo == null) {
                return;
            }

            // The group is deleted in the database before its row is removed; an ExceptionService
            // from the delete leaves the row in place.
            deleteArquivamento(vo);
            tblArquivamentos.deleteSelectedRowsFromStandardTableModel();
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao deletar o arquivamento.\n" + ex.getMessage());
        }
    }

    private void novoArquivamento() {

        try {
            HelperArquivamentoDoc helper = (HelperArquivamentoDoc) Context.get(HelperArquivamentoDoc.class);
            // The new group gets a description of "Novo(s) documento(s) " followed by the current
            // date, and is tied to currentVO's canonical class name and id, the logged company and
            // nodo. It fails if buildPanel has not set currentVO.
            ArquivamentoDoc vo = helper.getNovoArquivamento(("Novo(s) documento(s) " + DateUtil.dateToStr(new Date())), currentVO.getClass().getCanonicalName(), getIdFromObject(), StaticObjects.getLogedEmpresa(), nodo);
            ServiceTipoArquivamentoDocImpl service = (ServiceTipoArquivamentoDocImpl) Context.get(ServiceTipoArquivamentoDocImpl.class);
            // The group type is whatever the type service returns as its first entry.
            vo.setTipoArquivamentoDoc((TipoArquivamentoDoc) service.getFirst());
            // Saved as new, so it is appended to the group table and selected, which in turn
            // empties or refreshes the item table through the selection listener.
            saveArquivamento(vo, true);
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao salvar o arquivamento.\n" + ex.getMessage());
        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao salvar o arquivamento.\n" + ex.getMessage());
        }

    }

    public void saveArquivamento(ArquivamentoDoc vo, boolean isNew) throws Exception {
        ServiceArquivamentoDocImpl service = (ServiceArquivamentoDocImpl) Context.get(ServiceArquivamentoDocImpl.class);
        // The object returned by the service replaces the passed one, so the table holds the
        // persisted version, with whatever the service set on it, for later edits.
        vo = (ArquivamentoDoc) service.saveUpdateArquivamento(vo, CapsEmpresa.n(StaticObjects.getLogedEmpresa().getIdentificador()));

        if (!isNew) {
            // Precondition: the row being saved is the selected row. It is removed and the saved
            // object is inserted at the same index, so the order of rows is kept.
            int index = tblArquivamentos.getSelectedRow();
            tblArquivamentos.getObjects().remove(index);
            tblArquivamentos.getObjects().add(index, vo);
            tblArquivamentos.setSelectRows(index, index);

        } else {
            // index the new row will occupy once appended
            int index = tblArquivamentos.getObjects().size();
            tblArquivamentos.getObjects().add(vo);
            tblArquivamentos.setSelectRows(index, index);
        }
        // Repaints so the swapped or appended object's values show at once.
        tblArquivamentos.repaint();
    }

    public void deleteArquivamento(ArquivamentoDoc vo) throws ExceptionService {
        ServiceArquivamentoDocImpl service = (ServiceArquivamentoDocImpl) Context.get(ServiceArquivamentoDocImpl.class);
        // Removes the group only in the database; the caller removes the table row.
        service.delete(vo);
    }
    private ContatoSearchButton btnNovoArquivamento;
    private ContatoDeleteButton btnRemoverArquivamento;
    private ContatoComboBox cmbTodos;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel2;
    private ContatoPanel contatoPanel3;
    private ContatoPanel contatoPanel4;
    private ContatoSplitPane contatoSplitPane1;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private ContatoTable tblArquivamentos;
    private ContatoTable tblArquivos;
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="Arquivos">
    private void adicionarArquivos() {

        // Files can only be added to a selected group; without one the user gets a message and no
        // chooser opens.
        ArquivamentoDoc arq = (ArquivamentoDoc) tblArquivamentos.getSelectedObject();
        if (arq == null) {
            DialogsHelper.showInfo("Selecione um grupo de arquivos.");
            return;
        }

        try {
            List<File> files = ContatoFileChooserUtilities.getFiles();
            // Each chosen file is archived into the group by the service, one call per file. The
            // first failure ends the loop, and files archived before it stay saved.
            for (File f : files) {
                ServiceArquivamentoDocItensImpl service = (ServiceArquivamentoDocItensImpl) Context.get(ServiceArquivamentoDocItensImpl.class);
                service.arquivarItem(arq, f);
            }

            // Reloads the groups so the item table reflects the newly stored files.
            showArquivamento(arq);

        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao carregar os arquivos.");
        }

    }

    /**
     * Re-archives each item from the path stored on it. Items whose path is null or no longer
     * exists are collected into one message shown at the end. For example, with three items and
     * one moved file, two are re-archived and the message lists the one missing file with its
     * path.
     */
    private void recarregarComBaseNoUltimoCaminho(List objects) {

        StringBuilder sb = new StringBuilder();
        ArquivamentoDoc arq = (ArquivamentoDoc) tblArquivamentos.getSelectedObject();
        if (arq == null) {
            DialogsHelper.showInfo("Selecione um grupo de arquivos.");
            return;
        }
        for (int i = 0; i < objects.size(); i++) {

            ArquivamentoDocItens item = (ArquivamentoDocItens) objects.get(i);
            try {

                // Both a null path and a path with no file on disk go to the missing-files message
                // instead of raising an error.
                if (item.getPathArquivo() != null && new File(item.getPathArquivo()).exists()) {
                    File f = new File(item.getPathArquivo());

                    // Name and description are replaced by the cleaned file name; the path is
                    // replaced by the file's absolute path.
                    item.setNomeArquivo(analizarNomeArquivoCaracterEspecial(f.getName()));
                    item.setDescricao(analizarNomeArquivoCaracterEspecial(f.getName()));
                    item.setPathArquivo(f.getAbsolutePath());

                    ServiceArquivamentoDocItensImpl service = (ServiceArquivamentoDocItensImpl) Context.get(ServiceArquivamentoDocItensImpl.class);
                    // Uses the overload that takes the updated item itself, without a separate
                    // File argument.
                    service.arquivarItem(item.getArquivamentoDoc(), item);
                } else {
                    sb.append("Não foi possível localizar o arquivo: " + item.getNomeArquivo() + ": " + item.getPathArquivo() + "\n");
                }

            } catch (Exception ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError("Não foi possível carregar os arquivos.");
            }
        }

        // Reloads even if some items failed, so the table shows the stored state.
        showArquivamento(arq);

        if (sb.length() > 0) {
            DialogsHelper.showBigInfo(sb.toString());
        }

    }

    /**
     * Asks the user to pick a replacement file for each item in turn, naming the item before each
     * chooser opens.
     */
    private void recarregarArquivo(List objects) {
        ArquivamentoDoc arq = (ArquivamentoDoc) tblArquivamentos.getSelectedObject();
        if (arq == null) {
            DialogsHelper.showInfo("Selecione um grupo de arquivos.");
            return;
        }

        for (int i = 0; i < objects.size(); i++) {
            ArquivamentoDocItens item = (ArquivamentoDocItens) objects.get(i);
            try {
                DialogsHelper.showInfo("Informe o arquivo " + item.getNomeArquivo());
                File f = ContatoFileChooserUtilities.getFileToLoad();
                // A cancelled chooser or a file that does not exist returns at once. Items later
                // in the list are not processed and the reload at the end does not run, while
                // items already replaced stay saved.
                if (f != null) {
                    if (!f.exists()) {
                        return;
                    }
                } else {
                    return;
                }
                ServiceArquivamentoDocItensImpl service = (ServiceArquivamentoDocItensImpl) Context.get(ServiceArquivamentoDocItensImpl.class);
                // The three-argument overload archives the chosen file's content into the existing
                // item.
                service.arquivarItem(item.getArquivamentoDoc(), item, f);
            } catch (Exception ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError("Não foi possível carregar os arquivos.");
            }
        }

        showArquivamento(arq);

    }

    // </editor-fold>
    private byte[] getBytesFile(ArquivamentoDocItens vo) throws ExceptionService, ExceptionDecodeHexString, ExceptionZip {

        // The stored content is returned by the service; its declared exceptions show that reading
        // it involves hex decoding and zip handling, either of which can fail for a given item.
        ServiceArquivamentoDocItensImpl service = (ServiceArquivamentoDocItensImpl) Context.get(ServiceArquivamentoDocItensImpl.class);
        return service.getFileContentData(vo);

    }

    private Long getIdFromObject() throws Exception {
        // Reads the id of currentVO by reflection and widens it to Long; it throws if currentVO is
        // null or has no readable id.
        return ToolReflections.getIdValueFromVOModel(currentVO).longValue();
    }

    private void loadPreviousArquivos() {
        try {
            ServiceArquivamentoDocImpl service = (ServiceArquivamentoDocImpl) Context.get(ServiceArquivamentoDocImpl.class);
            // Groups are looked up by the record's id together with its canonical class name, so
            // records of different classes that share an id get separate groups.
            tblArquivamentos.addRows(service.findArquivamentoDoc(getIdFromObject(), currentVO.getClass().getCanonicalName()), false);
        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao carregar os arquivos.\n" + ex.getMessage());
        }
    }

    @Override
    public void itemStateChanged(ItemEvent e) {
        // An index below 0 means no entry is selected. Index 0 is the blank entry and matches no
        // case, so it does nothing.
        int index = cmbTodos.getSelectedIndex();
        if (index < 0) {
            return;
        }

        switch (index) {
            case 1:
                adicionarArquivos();
                break;
            case 2:
                removerArquivos();
                break;
            case 3:
                exportarArquivos(tblArquivos.getObjects());
                break;
            case 4:
                exportarArquivos(tblArquivos.getSelectedObjects());
                break;
            case 5:
                imprimirArquivos(tblArquivos.getObjects());
                break;
            case 6:
                imprimirArquivos(tblArquivos.getSelectedObjects());
                break;
            case 7:
                recarregarArquivo(tblArquivos.getObjects());
                break;
            case 8:
                recarregarArquivo(tblArquivos.getSelectedObjects());
                break;
            case 9:
                recarregarComBaseNoUltimoCaminho(tblArquivos.getObjects());
                break;
            case 10:
                abrirArquivo(tblArquivos.getObjects());
                break;
            case 11:
                abrirArquivo(tblArquivos.getSelectedObjects());
                break;
            case 12:
                abrirLocal(tblArquivos.getSelectedObjects());
                break;
            case 13:
                limparCaracterEspecial(tblArquivos.getObjects());
                break;
            case 14:
                limparCaracterEspecial(tblArquivos.getSelectedObjects());
                break;
        }
        // After each dispatch the combo is cleared. Any event raised while it is empty or on the
        // blank entry has index -1 or 0 and dispatches nothing.
        cmbTodos.clear();
    }

    private void saveItens() {
        try {
            // Persists every item currently in the item table in a single collection save,
            // whichever row was changed.
            Service.simpleSaveCollection(CoreDAOFactory.getInstance().getDAOArquivamentoDocItens(), tblArquivos.getObjects());
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao salvar os dados.\n" + ex.getMessage());
        }
    }

    private void abrirLocal(List selectedObjects) {
        // Records the directories already opened. Two items in the same folder open that folder
        // once, because File.equals compares paths.
        List temp = new LinkedList();
        for (Object selectedObject : selectedObjects) {
            ArquivamentoDocItens item = (ArquivamentoDocItens) selectedObject;
            // Items with a null path or a missing file are skipped without a message.
            if (item.getPathArquivo() != null) {
                File f = new File(item.getPathArquivo());
                if (f.exists()) {
                    File dir = new File(f.getParentFile().getAbsolutePath());
                    if (!temp.contains(dir)) {
                        temp.add(dir);
                        try {
                            // A failure to open one directory shows an error and the loop goes on
                            // to the next item.
                            ContatoOpenToolsUtilities.openFile(dir.getAbsolutePath());
                        } catch (ContatoOpenToolsException ex) {
                            logger.error(ex.getClass(), ex);
                            DialogsHelper.showError("Erro ao abrir o local " + f.getParentFile().getAbsolutePath() + "\n" + ex.getMessage());
                        }
                    }
                }
            }
        }
    }

    /**
     * Cleans description and name of each item, then saves the whole item list of the current
     * group in one call. The path keeps its separators, so it still points to the file.
     */
    private void limparCaracterEspecial(List<ArquivamentoDocItens> arquivamentoDocItens) {
        for (ArquivamentoDocItens item : arquivamentoDocItens) {
            item.setDescricao(ToolFile.removeIlegalChars(item.getDescricao()));
            item.setNomeArquivo(ToolFile.removeIlegalChars(item.getNomeArquivo()));
        }
        // Repaints first so the cleaned names show before the save; a failing save shows an error
        // but the cleaned values stay on the items in memory.
        tblArquivos.repaint();
        saveItens();
    }

    private void showArquivamento(ArquivamentoDoc arq) {
        // Keeps the selected row index across the reload. This reselects the same group only if
        // the reloaded list keeps it at that position.
        int sel = tblArquivamentos.getSelectedRow();
        loadPreviousArquivos();
        // Reselecting fires the selection listener, which refills the item table from the reloaded
        // group.
        tblArquivamentos.setSelectRows(sel, sel);
    }
}
