/*
 * Stand-in for the native DOE-2.2 library ConexionDOE22 that ConexionDOE2 loads.
 * It runs no simulation: correrBDL and correrSIM only check that their files can be read, and the
 * results of a run are read from a plain text file "<.inp without extension>.nhk" beside the .inp:
 *   C;<component id>;<type id>;<name>                                  a component
 *   R;<entry id>;<component, empty for the building>;<JAN..DEC, empty for the year>;<value>
 * The entries that may be asked for are the ids that start the lines of <DOE-2 folder>NHRList.txt.
 */
#include <jni.h>
#include <ctype.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>

#define JNI(nombre) Java_draviRo_DOE22_ConexionDOE2_ConexionDOE2_##nombre
#define TAM 4096
#define SIN_RESULTADO -99.99f

static const char *MESES[12] = { "JAN", "FEB", "MAR", "APR", "MAY", "JUN",
                                 "JUL", "AUG", "SEP", "OCT", "NOV", "DEC" };
static long nhrList[TAM];
static int nNhr = 0;
static char ficheroNhk[TAM] = "";   /* vacío mientras cargarNHKData no haya leído un archivo */

/* Copia una cadena Java en buf, dejando sitio para una extensión; 0 si es null */
static int cadena(JNIEnv *env, jstring s, char *buf) {
    if (s == NULL) return 0;
    const char *c = (*env)->GetStringUTFChars(env, s, NULL);
    snprintf(buf, TAM - 16, "%s", c);
    (*env)->ReleaseStringUTFChars(env, s, c);
    return 1;
}

static int legible(const char *a, const char *b) {
    char ruta[2 * TAM];
    snprintf(ruta, sizeof ruta, "%s%s", a, b);
    FILE *f = fopen(ruta, "r");
    if (f == NULL) return 0;
    fclose(f);
    return 1;
}

/* Separa una línea en campos por ';', conservando los vacíos; devuelve cuántos */
static int campos(char *linea, char **c) {
    int k = 0;
    linea[strcspn(linea, "\r\n")] = '\0';
    c[k++] = linea;
    for (char *p = linea; *p && k < 5; p++)
        if (*p == ';') { *p = '\0'; c[k++] = p + 1; }
    return k;
}

/* Índice del mes: 0 a 11 de JAN a DEC, 12 para el año (vacío), -1 si no es ninguno */
static int indiceMes(const char *mes) {
    for (int i = 0; i < 12; i++)
        if (strcmp(mes, MESES[i]) == 0) return i;
    return mes[0] == '\0' ? 12 : -1;
}

static int enLista(long entrada) {
    for (int i = 0; i < nNhr; i++)
        if (nhrList[i] == entrada) return 1;
    return 0;
}

/* Cuenta las componentes con ese id y tipo; copia en nombre la de posición indice */
static int componentes(int id, int tipo, int indice, char *nombre) {
    char linea[TAM], *c[5];
    int n = 0;
    FILE *f = fopen(ficheroNhk, "r");
    if (f == NULL) return -1;
    while (fgets(linea, sizeof linea, f))
        if (campos(linea, c) == 4 && strcmp(c[0], "C") == 0 && atoi(c[1]) == id
                && (tipo == -1 || atoi(c[2]) == tipo)) {
            if (n == indice) snprintf(nombre, TAM, "%s", c[3]);
            n++;
        }
    fclose(f);
    return n;
}

/* Lee los valores de la entrada para la componente: valores[0..11] de JAN a DEC, valores[12] el año.
 * Devuelve la máscara de los encontrados, o -1 si no se puede leer el archivo */
static int resultados(const char *fichero, long entrada, const char *comp, float *valores) {
    char linea[TAM], *c[5];
    int encontrados = 0;
    FILE *f = fopen(fichero, "r");
    if (f == NULL) return -1;
    while (fgets(linea, sizeof linea, f))
        if (campos(linea, c) == 5 && strcmp(c[0], "R") == 0 && atol(c[1]) == entrada
                && strcmp(c[2], comp) == 0) {
            int m = indiceMes(c[3]);
            if (m < 0) continue;
            valores[m] = strtof(c[4], NULL);
            encontrados |= 1 << m;
        }
    fclose(f);
    return encontrados;
}

/* Lee los doce meses si la entrada está en la lista y su archivo es el de iFileType */
static int mensuales(JNIEnv *env, jstring fichero, jint entrada, jint iFileType, jstring comp,
                     float *valores) {
    char fic[TAM], nom[TAM];
    long primero = entrada;
    while (primero >= 10) primero /= 10;
    if (!cadena(env, fichero, fic) || !cadena(env, comp, nom) || !enLista(entrada)
            || iFileType != primero - 1) return -1;
    strcat(fic, ".nhk");
    return resultados(fic, entrada, nom, valores);
}

JNIEXPORT jint JNICALL JNI(correrBDL)(JNIEnv *env, jobject obj, jstring dirInp, jstring dirDOE22,
                                      jstring nombre, jstring ficLib) {
    char dir[TAM], doe[TAM], nom[TAM], lib[TAM];
    if (!cadena(env, dirInp, dir) || !cadena(env, dirDOE22, doe) || !cadena(env, nombre, nom)
            || !cadena(env, ficLib, lib)) return -1;
    strcat(dir, "/");
    strcat(nom, ".inp");
    return legible(dir, nom) && legible(doe, lib) ? 0 : -1;
}

JNIEXPORT jint JNICALL JNI(correrSIM)(JNIEnv *env, jobject obj, jstring dirInp, jstring dirDOE22,
                                      jstring nombre, jstring archivoMet) {
    char dir[TAM], nom[TAM], met[TAM];
    if (!cadena(env, dirInp, dir) || !cadena(env, nombre, nom) || !cadena(env, archivoMet, met))
        return -1;
    strcat(dir, "/");
    strcat(nom, ".inp");
    return legible(dir, nom) && legible(met, "") ? 0 : -1;
}

JNIEXPORT jint JNICALL JNI(cargarNHRList)(JNIEnv *env, jobject obj, jstring dirDOE22) {
    char ruta[TAM], linea[TAM];
    nNhr = 0;
    if (!cadena(env, dirDOE22, ruta)) return -1;
    strcat(ruta, "NHRList.txt");
    FILE *f = fopen(ruta, "r");
    if (f == NULL) return -1;
    while (fgets(linea, sizeof linea, f) && nNhr < TAM)
        if (isdigit((unsigned char) linea[0])) nhrList[nNhr++] = atol(linea);
    fclose(f);
    return nNhr;
}

JNIEXPORT jint JNICALL JNI(cargarNHKData)(JNIEnv *env, jobject obj, jstring fichero) {
    ficheroNhk[0] = '\0';
    char ruta[TAM];
    if (!cadena(env, fichero, ruta)) return -1;
    strcat(ruta, ".nhk");
    if (!legible(ruta, "")) return -1;
    strcpy(ficheroNhk, ruta);
    return 0;
}

JNIEXPORT jint JNICALL JNI(getNumComponents)(JNIEnv *env, jobject obj, jint id, jint tipo) {
    char nombre[TAM];
    return componentes(id, tipo, -1, nombre);
}

JNIEXPORT jstring JNICALL JNI(getComponentName)(JNIEnv *env, jobject obj, jint id, jint tipo,
                                                jint indice) {
    char nombre[TAM];
    if (indice < 0 || componentes(id, tipo, indice, nombre) <= indice) return NULL;
    return (*env)->NewStringUTF(env, nombre);
}

JNIEXPORT jfloat JNICALL JNI(getSingleResult)(JNIEnv *env, jobject obj, jstring dirDOE22,
                                              jstring fichero, jint entrada, jstring comp,
                                              jstring mes) {
    char fic[TAM], nom[TAM], m[TAM];
    float valores[13];
    if (!cadena(env, fichero, fic) || !cadena(env, comp, nom) || !cadena(env, mes, m)
            || !enLista(entrada)) return SIN_RESULTADO;
    int i = indiceMes(m);
    if (i < 0) return SIN_RESULTADO;
    strcat(fic, ".nhk");
    int encontrados = resultados(fic, entrada, nom, valores);
    return encontrados > 0 && (encontrados & 1 << i) ? valores[i] : SIN_RESULTADO;
}

JNIEXPORT jfloat JNICALL JNI(getMultipleResult)(JNIEnv *env, jobject obj, jstring dirDOE22,
                                                jstring fichero, jint entrada, jint iFileType,
                                                jstring comp, jfloatArray resul) {
    float valores[13];
    int n = 0, encontrados = mensuales(env, fichero, entrada, iFileType, comp, valores);
    if (encontrados < 0 || resul == NULL) return -1;
    for (int i = 0; i < 12; i++)
        if (encontrados & 1 << i) {
            (*env)->SetFloatArrayRegion(env, resul, i, 1, &valores[i]);
            n++;
        }
    return n;
}

JNIEXPORT jfloatArray JNICALL JNI(getMultipleResult2)(JNIEnv *env, jobject obj, jstring dirDOE22,
                                                      jstring fichero, jint entrada, jint iFileType,
                                                      jstring comp) {
    float valores[13] = { 0 };
    if (mensuales(env, fichero, entrada, iFileType, comp, valores) < 0) return NULL;
    jfloatArray resul = (*env)->NewFloatArray(env, 12);
    (*env)->SetFloatArrayRegion(env, resul, 0, 12, valores);
    return resul;
}
