/*
 * Stores files as ArquivamentoDocItens of an ArquivamentoDoc group, keeping each file's bytes
 * inside the entity. The three arquivarItem overloads all end in the one taking a File. That
 * overload reads the bytes, records the absolute path, links the item to the group, saves it and
 * adds it to the group's in-memory list. deleteItens detaches items from their groups and then
 * deletes them in one call. getFileContentData reads the stored bytes back.
 */
package com.touchcomp.basementorservice.service.impl.arquivamentodoc;

import com.touchcomp.basementor.model.vo.ArquivamentoDoc;
import com.touchcomp.basementor.model.vo.ArquivamentoDocItens;
import com.touchcomp.basementorservice.service.ServiceGenericEntityImpl;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import mentorcore.exceptions.ExceptionDatabase;
import mentorcore.exceptions.ExceptionService;

import org.springframework.stereotype.Service;

/**
 * The files of the groups of documents, stored with their content.
 */
@Service
public class ServiceArquivamentoDocItensImpl extends ServiceGenericEntityImpl<ArquivamentoDocItens, Long> {

    public ServiceArquivamentoDocItensImpl() {
        super(ArquivamentoDocItens.class);
    }

    /**
     * Stores the file as a new file of the group.
     */
    public ArquivamentoDocItens arquivarItem(ArquivamentoDoc arquivamento, File file) throws ExceptionService {
        ArquivamentoDocItens item = new ArquivamentoDocItens();
        item.setNomeArquivo(file.getName());
        // Name and description both start as the file's name.
        item.setDescricao(file.getName());
        return arquivarItem(arquivamento, item, file);
    }

    /**
     * Stores again the content of the item from the path it came from.
     */
    public ArquivamentoDocItens arquivarItem(ArquivamentoDoc arquivamento, ArquivamentoDocItens item) throws ExceptionService {
        // Rereads the content from pathArquivo, so the file must still be there; an unreadable
        // path ends in the ExceptionService of the three-argument overload.
        return arquivarItem(arquivamento, item, new File(item.getPathArquivo()));
    }

    /**
     * Stores the content of the file in the item of the group, with the file's path.
     */
    public ArquivamentoDocItens arquivarItem(ArquivamentoDoc arquivamento, ArquivamentoDocItens item, File file) throws ExceptionService {
        try {
            // The whole file is read into memory before anything changes, so a read failure leaves
            // the item and the group untouched.
            item.setArquivo(Files.readAllBytes(file.toPath()));
        } catch (IOException ex) {
            throw new ExceptionService("Erro ao ler o arquivo " + file.getAbsolutePath() + ": " + ex.getMessage(), ex);
        }
        item.setPathArquivo(file.getAbsolutePath());
        item.setArquivamentoDoc(arquivamento);
        item = saveOrUpdate(item);
        // The contains check keeps an item stored again from appearing twice in the group's list;
        // a null list is left as it is.
        if (arquivamento.getItensDoc() != null && !arquivamento.getItensDoc().contains(item)) {
            arquivamento.getItensDoc().add(item);
        }
        return item;
    }

    public void deleteItens(List itens) throws ExceptionService {
        // Copied so that removing items from a group's list cannot alter the list being iterated
        // when the caller passed that same list.
        List<ArquivamentoDocItens> lista = new ArrayList<>(itens);
        try {
            for (ArquivamentoDocItens item : lista) {
                if (item.getArquivamentoDoc() != null && item.getArquivamentoDoc().getItensDoc() != null) {
                    item.getArquivamentoDoc().getItensDoc().remove(item);
                }
            }
            getDao().deleteCollection(lista);
        } catch (ExceptionDatabase ex) {
            throw new ExceptionService(ex.getMessage(), ex);
        }
    }

    /**
     * The stored content of the file.
     */
    public byte[] getFileContentData(ArquivamentoDocItens item) throws ExceptionService {
        // An item with an identificador is loaded again, so the bytes returned are the stored ones
        // rather than those on the passed object. An item without an identificador is read as
        // given.
        ArquivamentoDocItens salvo = item.getIdentificador() != null ? get(item.getIdentificador()) : item;
        if (salvo == null || salvo.getArquivo() == null) {
            throw new ExceptionService("O arquivo " + item.getNomeArquivo() + " não possui conteúdo armazenado.");
        }
        return salvo.getArquivo();
    }
}
