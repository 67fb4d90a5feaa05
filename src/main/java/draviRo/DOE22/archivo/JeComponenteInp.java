package draviRo.DOE22.archivo;

import draviRo.archivo.JeArchivoTxt;

/**
 * Anything that can be written, in order, as lines of an INP file.
 */
public interface JeComponenteInp { 
    /**
     * Escribe el componente en el archivo Inp que se indica
     * @param archivo Archivo INP en el que se escribe el componente
     */
    void escribir(JeArchivoTxt archivo);
}
